/*
 * Stand-in for the BME platform, not the real thing: only what the uniagent adapter and its host call.
 */
package com.huawei.bme.commons.om.alarm.cbb;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Refuses the alarms whose IDs were masked.
 */
public class AlarmFilterManager {

    private static final AlarmFilterManager INSTANCE = new AlarmFilterManager();

    private final Set<Long> masked = ConcurrentHashMap.newKeySet();

    public static AlarmFilterManager getInstance() {
        return INSTANCE;
    }

    public void mask(long alarmID) {
        masked.add(alarmID);
    }

    public boolean accept(AlarmParam alarm) {
        return !masked.contains(alarm.getAlarmID());
    }
}
