package com.gw.base.log;

/**
 * Stand-in for the com.gw framework's logger interface.
 */
public interface GiLoger {

    void info(String msg, Object... args);

    void warn(String msg, Object... args);

    void error(String msg, Object... args);

    void error(String msg, Throwable ex);
}
