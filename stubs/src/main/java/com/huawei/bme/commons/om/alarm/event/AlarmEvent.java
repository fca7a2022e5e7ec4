/*
 * Stand-in for the BME platform, not the real thing: only what the uniagent adapter and its host call.
 */
package com.huawei.bme.commons.om.alarm.event;

import com.huawei.bme.commons.om.alarm.cbb.AlarmParam;

import java.util.EventObject;

/**
 * An alarm raised; its source is the AlarmParam.
 */
public class AlarmEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public AlarmEvent(AlarmParam alarm) {
        super(alarm);
    }
}
