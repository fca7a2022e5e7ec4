/*
 * Stand-in for the uniagent agentlib, not the real thing: it connects to no uniagent server and keeps
 * only what the uniagent adapter and its host call.
 */
package com.huawei.itpaas.paasagent.module.api;

public interface ModuleManager {

    void registerModule(Module module);

    void unregisterModule(String moduleCode);
}
