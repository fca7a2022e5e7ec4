/*
 * Concurrent linked queue capped at 1000 elements. Before appending, offer removes elements from
 * the head until there is room, so the newest elements are kept and the oldest dropped. add and
 * the collection constructor both go through offer, so the cap applies to each of these insertion
 * paths.
 */
package com.huawei.soa.foundation.uniagent.adapter.alarm;

import com.huawei.bme.commons.util.debug.DebugLog;
import com.huawei.bme.commons.util.debug.LogFactory;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * <p>
 * 功能详述: .该模板实现对队列的添加,判断队列的长度在队列已经饱或即将满的情况下的处理.
 * </p>
 * 队列满时,poll当前队列第一个元素再添加新元素. 采用队列控制对象个数,防止内存占用太多.
 */
public class QueueTemplate<E> extends ConcurrentLinkedQueue<E> {

    /**
     * Default Serial Version UID
     */
    private static final long serialVersionUID = 6348419477289668187L;
    
    /**
     * <p>功能详述: 队列的最大容量</p>
     */
    private final static int MAX_QUEUE_LEN = 1000;

    /**
     * <p>
     * 功能详述:.提供空构造器
     * </p>
     */
    public QueueTemplate() {
        super();
    }
    
    /**
     * <p>
     * 功能详述: 用指定集合的元素初始化队列
     * </p>
     */
    public QueueTemplate(Collection<? extends E> c) {
        // Elements are added one by one through add so the cap applies. A null collection gives an
        // empty queue.
        super();
        if(null != c){
        	Iterator<? extends E> it = c.iterator();
        	while( it.hasNext()){
        		add(it.next());
        	}
        }
    }

    /**
     * <p>功能详述:使用offer添加元素,队列满时移除头个元素.
     * </p>
     */
    @Override
    public boolean add(E o) {
        return offer(o);
    }

    /**
     * <p>功能详述:队列满时先移除队头元素,再添加新元素. </p>
     */
    @Override
    public boolean offer(E o) {
        // Example: with 1000 elements, one head element is polled, leaving 999, and the new one
        // brings the size back to 1000. The loop keeps polling for as long as the size is still at
        // or above the cap.
        while (size() >= MAX_QUEUE_LEN) {
            if (DEBUGGER.isDebugEnable()) {
                DEBUGGER.debug("Queue has been full.Poll an element from AlarmQueue. " + "Queue.MAX_QUEUE_LEN=" + MAX_QUEUE_LEN + ",current size=" + size());
            }
            poll();
        }
        // The inherited offer returns true for any non-null element, so add and offer never report
        // a full queue.
        return super.offer(o);
    }
    
    /**
     * <p>功能详述: 日志logger</p>
     */
    private static final DebugLog DEBUGGER = LogFactory.getDebugLog(QueueTemplate.class);
}
