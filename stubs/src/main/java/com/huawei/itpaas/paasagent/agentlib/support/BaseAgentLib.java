/*
 * Stand-in for the uniagent agentlib, not the real thing: it connects to no uniagent server and keeps
 * only what the uniagent adapter and its host call.
 */
package com.huawei.itpaas.paasagent.agentlib.support;

import com.huawei.itpaas.paasagent.agentlib.api.AgentLib;
import com.huawei.itpaas.paasagent.agentlib.model.AlarmData;
import com.huawei.itpaas.paasagent.exception.AgentException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Connects nowhere; prints each alarm it is sent and keeps it for the host to read.
 */
public class BaseAgentLib implements AgentLib {

    private final List<AlarmData> sentAlarms = new CopyOnWriteArrayList<AlarmData>();

    @Override
    public void init() throws AgentException {
    }

    @Override
    public void sendAlarm(List<AlarmData> alarms) {
        for (AlarmData alarm : alarms) {
            System.out.println("agentlib sends " + alarm);
            sentAlarms.add(alarm);
        }
    }

    public List<AlarmData> getSentAlarms() {
        return sentAlarms;
    }
}
