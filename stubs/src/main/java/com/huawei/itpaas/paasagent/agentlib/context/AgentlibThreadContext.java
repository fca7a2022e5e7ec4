/*
 * Stand-in for the uniagent agentlib, not the real thing: it connects to no uniagent server and keeps
 * only what the uniagent adapter and its host call.
 */
package com.huawei.itpaas.paasagent.agentlib.context;

/**
 * What the agent sets on its thread before it calls a capability.
 */
public class AgentlibThreadContext {

    private static final ThreadLocal<AgentlibThreadContext> CONTEXT = new ThreadLocal<AgentlibThreadContext>() {
        @Override
        protected AgentlibThreadContext initialValue() {
            return new AgentlibThreadContext();
        }
    };

    private String measureUnitName;
    private String neDN;

    public static AgentlibThreadContext get() {
        return CONTEXT.get();
    }

    public String getMeasureUnitName() {
        return measureUnitName;
    }

    public void setMeasureUnitName(String measureUnitName) {
        this.measureUnitName = measureUnitName;
    }

    public String getNeDN() {
        return neDN;
    }

    public void setNeDN(String neDN) {
        this.neDN = neDN;
    }
}
