/*
 * Stand-in for the uniagent agentlib, not the real thing: it connects to no uniagent server and keeps
 * only what the uniagent adapter and its host call.
 */
package com.huawei.itpaas.paasagent.agentlib.module;

import com.huawei.itpaas.paasagent.module.api.Module;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteModule implements Module {

    private final String moduleCode;
    private final Map<String, Object> capabilities = new ConcurrentHashMap<String, Object>();

    public RemoteModule(String moduleCode, String language, String version) {
        this.moduleCode = moduleCode;
    }

    @Override
    public String getModuleCode() {
        return moduleCode;
    }

    @Override
    public void registerCapability(String unit, String version, Class<?> type, Object capability) {
        capabilities.put(unit, capability);
    }

    @Override
    public Object getCapability(String unit) {
        return capabilities.get(unit);
    }
}
