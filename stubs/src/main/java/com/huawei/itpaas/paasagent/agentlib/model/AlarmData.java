/*
 * Stand-in for the uniagent agentlib, not the real thing: it connects to no uniagent server and keeps
 * only what the uniagent adapter and its host call.
 */
package com.huawei.itpaas.paasagent.agentlib.model;

public class AlarmData {

    private int alarmId;
    private String neDN;
    private int alarmKind;
    private String objectInstance;
    private String additionalInformation;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public String getNeDN() {
        return neDN;
    }

    public void setNeDN(String neDN) {
        this.neDN = neDN;
    }

    public int getAlarmKind() {
        return alarmKind;
    }

    public void setAlarmKind(int alarmKind) {
        this.alarmKind = alarmKind;
    }

    public String getObjectInstance() {
        return objectInstance;
    }

    public void setObjectInstance(String objectInstance) {
        this.objectInstance = objectInstance;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    @Override
    public String toString() {
        return "AlarmData [alarmId=" + alarmId + ", neDN=" + neDN + ", alarmKind=" + alarmKind + ", objectInstance="
                + objectInstance + ", additionalInformation=" + additionalInformation + "]";
    }
}
