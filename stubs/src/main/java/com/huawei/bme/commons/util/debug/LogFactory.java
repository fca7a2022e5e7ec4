/*
 * Stand-in for the BME platform, not the real thing: only what the uniagent adapter and its host call.
 */
package com.huawei.bme.commons.util.debug;

import java.util.logging.Logger;

public class LogFactory {

    public static DebugLog getDebugLog(Class<?> clazz) {
        return new DebugLog(Logger.getLogger(clazz.getName()));
    }
}
