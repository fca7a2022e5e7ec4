/*
 * Lazily creates one process-wide alarm queue backed by the capped QueueTemplate, which the
 * SendAlarmByQueue timer task drains. The queue is exposed to callers only as a Queue of
 * AlarmParam.
 */
package com.huawei.soa.foundation.uniagent.adapter.alarm;

import com.huawei.bme.commons.om.alarm.cbb.AlarmParam;

import java.util.Queue;

/**
 * <p>
 * 功能详述: .负责管理待发送告警的队列。
 * </p>
 * 
 */
public class AlarmQueue<E> extends QueueTemplate<E> {

    /**
     * Default Serial Version UID
     */
    private static final long serialVersionUID = -2804797564836561731L;

    /**
     * Holds the single instance. It is created as a raw AlarmQueue and returned as
     * Queue<AlarmParam>, which is why getInstance suppresses unchecked warnings.
     */
    private static Queue<AlarmParam> alarms = null;

    /**
     * <p>功能详述: 创建单例队列时使用的锁</p>
     */
    private static final Object LOCK = new Object();
    
    /**
     * <p>功能详述: 私有构造器,只能通过getInstance获取实例</p>
     */
    private AlarmQueue() {
        super();
    }
    
    /**
     * 获取告警的接口实例对象。
     * 创建唯一的实例队列
     * @return Queue<AlarmParam> 告警队列.告警发送线程从队列取出告警进行发送.
     */
    @SuppressWarnings("unchecked")
    public static Queue<AlarmParam> getInstance() {
    	// The outer check skips locking once the queue exists. The inner check under LOCK stops
    	// two first callers from each creating a queue.
    	if (null == alarms) { 
    		synchronized(LOCK) {		
    			 if(null == alarms) {
    				 alarms = new AlarmQueue();
    			 }
    		}
        }
    	return alarms;
    }
}
