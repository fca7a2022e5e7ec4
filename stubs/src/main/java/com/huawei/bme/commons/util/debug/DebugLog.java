/*
 * Stand-in for the BME platform, not the real thing: only what the uniagent adapter and its host call.
 */
package com.huawei.bme.commons.util.debug;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Debug log handing on to java.util.logging.
 */
public class DebugLog {

    private final Logger logger;

    DebugLog(Logger logger) {
        this.logger = logger;
    }

    public boolean isDebugEnable() {
        return logger.isLoggable(Level.FINE);
    }

    public boolean isInfoEnable() {
        return logger.isLoggable(Level.INFO);
    }

    public boolean isErrorEnable() {
        return logger.isLoggable(Level.SEVERE);
    }

    public void debug(String message) {
        logger.fine(message);
    }

    public void debug(String message, Throwable t) {
        logger.log(Level.FINE, message, t);
    }

    public void info(String message) {
        logger.info(message);
    }

    public void error(String message) {
        logger.severe(message);
    }

    public void error(String message, Throwable t) {
        logger.log(Level.SEVERE, message, t);
    }
}
