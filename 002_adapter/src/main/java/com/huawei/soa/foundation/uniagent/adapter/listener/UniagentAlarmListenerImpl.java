/*
 * Receives alarm events and, only when the uniagent.connected.on-off property is "on" (in any
 * case), puts a time-stamped clone of each event's AlarmParam into the shared AlarmQueue;
 * otherwise it logs and drops the alarm. The flag is read once, when the class is initialized, so
 * every event in the process sees the same value.
 */
package com.huawei.soa.foundation.uniagent.adapter.listener;

import com.huawei.bme.commons.om.alarm.cbb.AlarmParam;
import com.huawei.bme.commons.om.alarm.event.AlarmEvent;
import com.huawei.bme.commons.om.alarm.event.AlarmListener;
import com.huawei.bme.commons.util.DateUtils;
import com.huawei.bme.commons.util.debug.DebugLog;
import com.huawei.bme.commons.util.debug.LogFactory;
import com.huawei.soa.foundation.uniagent.adapter.UniagentManagerFactory;
import com.huawei.soa.foundation.uniagent.adapter.alarm.AlarmQueue;

import java.util.Queue;

/**
 * 
 * 监听告警触发事件。<br>
 * 监听到告警触发事件后，将告警信息存储在队列中。
 * 
 */
public class UniagentAlarmListenerImpl implements AlarmListener
{
    /**
     * 日志句柄
     */
    private final static DebugLog DEBUGGER = LogFactory.getDebugLog(UniagentAlarmListenerImpl.class);

    /**
     * 判断是否连接上uniagent平台的标志。<br>
     * 连接：on<br>
     * 未连接：off<br>
     * 默认值为：off
     */
    private static final String CONNECT_UNIAGENT_ON_OFF = UniagentManagerFactory.getProperty("uniagent.connected.on-off", "off");

    /**
     * 告警队列
     */
    private Queue<AlarmParam> attrs = AlarmQueue.getInstance();
    
    /**
     * 实现告警监听类<br>
     * 监听到有告警触发后，将告警信息存放在队列中
     */
    @Override
    public void onEvent(AlarmEvent event)
    {
        // 没有连接上uniagent平台
        if (!CONNECT_UNIAGENT_ON_OFF.equalsIgnoreCase("on")) {
            // Any value other than on, including the default off, ends here before the event
            // source is touched.
            DEBUGGER.info("the flag of uniagent.connected.on-off in bme.properties is not on. will not send alarm to uniagent.");
            return;
        }
        AlarmParam alarm = (AlarmParam) event.getSource();
        // clone告警，队列中存放副本
        AlarmParam innerParam = (AlarmParam) alarm.clone();
        // 设置告警时间
        innerParam.setAlarmTime(DateUtils.getUTCDateTime());
        
        // offer returns false rather than throwing when the queue cannot take the element; the
        // alarm is then only logged, not retried.
        boolean result = attrs.offer(innerParam);
        // 放入队列成功
        if (result)
        {
            if (DEBUGGER.isDebugEnable())
            {
                DEBUGGER.debug("Uniagent Alarm has put into queue succeed. Alarm:" + innerParam.toString());
            }
        }
        else
        {
            if (DEBUGGER.isErrorEnable())
            {
                DEBUGGER.error("Failed to put Uniagent alarm into queue. Alarm:" + innerParam.toString());
            }
        }
    }
}
