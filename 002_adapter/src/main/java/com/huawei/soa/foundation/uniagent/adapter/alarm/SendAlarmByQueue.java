/*
 * Timer task that empties the shared alarm queue every 10 seconds after a 5-second initial delay.
 * It hands each alarm to SendAlarmImmediately, pausing 10 ms between sends. There is one static
 * timer and one static task instance. execute schedules the task at most once, using a flag that
 * is checked again under a lock. Each run catches every Throwable, so a failure ends only that run
 * and the timer keeps its schedule.
 */
package com.huawei.soa.foundation.uniagent.adapter.alarm;

import com.huawei.bme.commons.om.alarm.cbb.AlarmParam;
import com.huawei.bme.commons.util.debug.DebugLog;
import com.huawei.bme.commons.util.debug.LogFactory;

import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * 功能详述: 功能，从队列中获取告警，然后调用SendAlarmImmediately的方法发送。
 * </p>
 * 
 */
public class SendAlarmByQueue extends TimerTask {

    /**
     * <p>功能详述: 定义定时器</p>
     */
    private static Timer timer = new Timer("UniagentAlarm");
    
    /**
     * <p>功能详述: 定时器任务</p>
     */
    private static TimerTask task = new SendAlarmByQueue();
    
    /**
     * <p>
     * 功能详述:首次执行延迟
     * </p>
     */
    private final static long TIMER_DELAY = 5000;
    
    /**
     * <p>功能详述: 执行周期</p>
     */
    private final static long TIMER_PERIOD = 10000;
    
    /**
     * <p>
     * 功能详述: 间隔发送时长
     * </p>
     */
    private final static long SEND_INTERVAL = 10;
    
    /**
     * <p>
     * 功能详述: 标示,有了他,计时器只能开启一次.
     * </p>
     */
    private static boolean isStart = false;

    /**
     * <p>功能详述: 启动定时器时使用的锁</p>
     */
    private final static Object LOCK = new Object();

    /**
     * <p>
     * 功能详述: 启动发送告警的定时器,只启动一次.
     * </p>
     */
    public static void execute() {
        // Fast path that skips the lock once the task is started. A TimerTask cannot be scheduled
        // twice, since that throws IllegalStateException, so the flag is rechecked and set inside
        // the same locked block.
        if (isStart) {
            return;
        }
        synchronized (LOCK) {
            if (!isStart) {
                // 延迟5秒后,每10秒发送一次队列中的告警
                timer.schedule(task, TIMER_DELAY, TIMER_PERIOD);
                isStart = true;
            }
        }

    }

    @Override
    public void run() {
        try {
            Queue<AlarmParam> attrs = AlarmQueue.getInstance();
            // 当队列不为空时，需要发送全部告警
            if (!attrs.isEmpty()) {
                AlarmParam param = null;
                // Drains until poll returns null, so alarms added during the drain are also sent
                // in this run. Example: three queued alarms add about 30 ms of sleeps.
                while (null != (param = attrs.poll())) {
                    // The boolean result is not used, so a filtered-out alarm is simply removed
                    // from the queue.
                    SendAlarmImmediately.execute(param);
                    try {
                        Thread.sleep(SEND_INTERVAL);
                    } catch (InterruptedException e) {// NOSONAR
                        // An interrupt is logged and the drain moves on to the next alarm.
                        DEBUGGER.debug("Send alarm timer is interrupted.", e);
                    }
                }
                DEBUGGER.debug("Sending alarm of queue is finished.");
            }
        } catch (Throwable e) {
            // Any error ends this drain. The alarm being sent has already been polled, while the
            // remaining alarms stay queued for the next run 10 seconds later.
            DEBUGGER.debug("Send alarm timer is interrupted.", e);
        }
    }

    /**
     * <p>功能详述: 日志记录器</p>
     */
    private static final DebugLog DEBUGGER = LogFactory.getDebugLog(SendAlarmByQueue.class);
}
