/*
 * Stand-in for the BME platform, not the real thing: only what the uniagent adapter and its host call.
 */
package com.huawei.bme.commons.om.alarm.cbb;

import java.util.Date;

/**
 * An alarm raised by the application.
 */
public class AlarmParam implements Cloneable {

    public enum AlarmKind {
        FAULT, RESUME, EVENT
    }

    private long alarmID;
    private AlarmKind alarmKind;
    private String uniagentModuleCode;
    private String locationInfo;
    private String additionalInfo;
    private Date alarmTime;

    public long getAlarmID() {
        return alarmID;
    }

    public void setAlarmID(long alarmID) {
        this.alarmID = alarmID;
    }

    public AlarmKind getAlarmKind() {
        return alarmKind;
    }

    public void setAlarmKind(AlarmKind alarmKind) {
        this.alarmKind = alarmKind;
    }

    public String getUniagentModuleCode() {
        return uniagentModuleCode;
    }

    public void setUniagentModuleCode(String uniagentModuleCode) {
        this.uniagentModuleCode = uniagentModuleCode;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAlarmTime(Date alarmTime) {
        this.alarmTime = alarmTime;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "AlarmParam [alarmID=" + alarmID + ", alarmKind=" + alarmKind + ", uniagentModuleCode="
                + uniagentModuleCode + ", locationInfo=" + locationInfo + ", additionalInfo=" + additionalInfo
                + ", alarmTime=" + alarmTime + "]";
    }
}
