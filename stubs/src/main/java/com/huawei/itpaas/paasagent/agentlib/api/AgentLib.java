/*
 * Stand-in for the uniagent agentlib, not the real thing: it connects to no uniagent server and keeps
 * only what the uniagent adapter and its host call.
 */
package com.huawei.itpaas.paasagent.agentlib.api;

import com.huawei.itpaas.paasagent.agentlib.model.AlarmData;
import com.huawei.itpaas.paasagent.exception.AgentException;

import java.util.List;

public interface AgentLib {

    void init() throws AgentException;

    void sendAlarm(List<AlarmData> alarms);
}
