/*
 * Stand-in for the uniagent agentlib, not the real thing: it connects to no uniagent server and keeps
 * only what the uniagent adapter and its host call.
 */
package com.huawei.itpaas.paasagent.agentlib.dispatcher;

import com.huawei.itpaas.paasagent.module.api.Module;
import com.huawei.itpaas.paasagent.module.api.ModuleManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The modules registered in this process, by module code.
 */
public class LocalModuleManager implements ModuleManager {

    private static final LocalModuleManager INSTANCE = new LocalModuleManager();

    private final Map<String, Module> modules = new ConcurrentHashMap<String, Module>();

    public static LocalModuleManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void registerModule(Module module) {
        modules.put(module.getModuleCode(), module);
    }

    @Override
    public void unregisterModule(String moduleCode) {
        modules.remove(moduleCode);
    }

    public Module getModule(String moduleCode) {
        return modules.get(moduleCode);
    }
}
