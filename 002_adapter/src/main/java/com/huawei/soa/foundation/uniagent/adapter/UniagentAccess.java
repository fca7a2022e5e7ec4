/*
 * Entry point that connects to the agent when the connection switch property is on. It starts
 * agent initialisation through the factory's shared init flag, then starts the periodic alarm
 * sender. Shutdown unregisters every module the factory has cached.
 */
package com.huawei.soa.foundation.uniagent.adapter;

import com.huawei.bme.commons.util.debug.DebugLog;
import com.huawei.bme.commons.util.debug.LogFactory;
import com.huawei.soa.foundation.uniagent.adapter.alarm.SendAlarmByQueue;

/**
 * <p>
 *  功能详述: Uniagent接入主类,负责初始化与uniagent的连接
 * </p>
 */

public class UniagentAccess {
    
    /**
     * Read once at class load. Any value other than "on", ignoring case, makes getInstance do
     * nothing but log.
     */
    private static final String CONNECT_UNIAGENT_ON_OFF = UniagentManagerFactory.getProperty("uniagent.connected.on-off", "off");

    private static final DebugLog DEBUGGER = LogFactory.getDebugLog(UniagentAccess.class);

    /**
     * <p>功能详述:初始化agent,并且定时任务只启用一个 </p>
     */
    public static UniagentAccess getInstance() {
        DEBUGGER.debug("start to connect to Uniagent server.");
        if (CONNECT_UNIAGENT_ON_OFF.equalsIgnoreCase("on")) {
             // 在agent未初始化的情况下,先初始化agent
            if(!UniagentManagerFactory.getIsInit().get()){
                    UniagentManagerFactory.initAgent();
                    UniagentManagerFactory.getIsInit().set(true);
            }
            // Runs each time the switch is on, even when the agent was already initialised.
            // execute itself schedules the timer only once.
            SendAlarmByQueue.execute();
        }
        return null;
    }

    /**
     * <p>功能详述: 注销所有的指标信息. </p>
     */
    public static void destroy() {
        UniagentManagerFactory.unregisterAllmodule();// 关闭时注销指标
    }

}
