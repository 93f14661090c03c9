package com.gw.base;

import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

/**
 * Stand-in for the com.gw framework's entry point: its shared logger.
 */
public final class Gw {

    public static final GiLoger log = GwLoger.getLoger(Gw.class);

    private Gw() {
    }
}
