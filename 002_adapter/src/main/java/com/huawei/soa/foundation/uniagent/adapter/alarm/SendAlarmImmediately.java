/*
 * Sends one alarm: the shared AlarmFilterManager decides whether it passes, and only accepted
 * alarms reach UniagentManagerFactory.sendAlarm. Returns false for a filtered alarm and true once
 * the send call returns. An exception from sending propagates to the caller.
 */
package com.huawei.soa.foundation.uniagent.adapter.alarm;

import com.huawei.bme.commons.om.alarm.cbb.AlarmFilterManager;
import com.huawei.bme.commons.om.alarm.cbb.AlarmParam;
import com.huawei.bme.commons.util.debug.DebugLog;
import com.huawei.bme.commons.util.debug.LogFactory;
import com.huawei.soa.foundation.uniagent.adapter.UniagentManagerFactory;

/**
 * <p>
 *  功能详述: 功能，调用方法，实现发送告警。
 * </p>
 */
public class SendAlarmImmediately {
    
    /**
     * <p> 
     * 功能详述: .发送告警,先将过滤的进行过滤,再调用发送方法
     * @return boolean
     */
    protected static boolean execute(AlarmParam oneAlarm) {
        
        // A rejected alarm is only logged at debug level and never sent.
        if (!AlarmFilterManager.getInstance().accept(oneAlarm)) {
            if (DEBUGGER.isDebugEnable()) {
                DEBUGGER.debug("Alarm is filtered out, alarm is [" + oneAlarm + ']');
            }
            return false;
        } else {
            // The send goes directly to the agent library, with no retry if it throws.
            UniagentManagerFactory.sendAlarm(oneAlarm);
            if (DEBUGGER.isDebugEnable()) {
                DEBUGGER.debug("send Alarm to  uniagent. Alarm:" + oneAlarm.toString());
            }
        }
        // 综合结果,返回成功标志
        return true;
    }

    /**
     * <p>功能详述: 日志记录器</p>
     */
    private static final DebugLog DEBUGGER = LogFactory.getDebugLog(SendAlarmImmediately.class);
}
