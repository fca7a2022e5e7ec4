/*
 * Stand-in for the uniagent agentlib, not the real thing: it connects to no uniagent server and keeps
 * only what the uniagent adapter and its host call.
 */
package com.huawei.itpaas.paasagent.agentlib;

import com.huawei.itpaas.paasagent.agentlib.api.AgentLib;
import com.huawei.itpaas.paasagent.agentlib.support.BaseAgentLib;

public class AgentLibFactory {

    private static final AgentLib AGENT_LIB = new BaseAgentLib();

    public static AgentLib getAgentLib() {
        return AGENT_LIB;
    }
}
