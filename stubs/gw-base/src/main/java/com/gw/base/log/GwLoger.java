package com.gw.base.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the com.gw framework's logger factory, writing through SLF4J.
 */
public class GwLoger implements GiLoger {

    private final Logger logger;

    private GwLoger(Logger logger) {
        this.logger = logger;
    }

    public static GiLoger getLoger(Class<?> clazz) {
        return new GwLoger(LoggerFactory.getLogger(clazz));
    }

    @Override
    public void info(String msg, Object... args) {
        logger.info(msg, args);
    }

    @Override
    public void warn(String msg, Object... args) {
        logger.warn(msg, args);
    }

    @Override
    public void error(String msg, Object... args) {
        logger.error(msg, args);
    }

    @Override
    public void error(String msg, Throwable ex) {
        logger.error(msg, ex);
    }
}
