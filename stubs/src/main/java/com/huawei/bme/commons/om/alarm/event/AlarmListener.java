/*
 * Stand-in for the BME platform, not the real thing: only what the uniagent adapter and its host call.
 */
package com.huawei.bme.commons.om.alarm.event;

import java.util.EventListener;

public interface AlarmListener extends EventListener {

    void onEvent(AlarmEvent event);
}
