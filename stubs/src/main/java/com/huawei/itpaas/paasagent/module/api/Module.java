/*
 * Stand-in for the uniagent agentlib, not the real thing: it connects to no uniagent server and keeps
 * only what the uniagent adapter and its host call.
 */
package com.huawei.itpaas.paasagent.module.api;

/**
 * A module of the application, with its capabilities by measure unit.
 */
public interface Module {

    String getModuleCode();

    void registerCapability(String unit, String version, Class<?> type, Object capability);

    Object getCapability(String unit);
}
