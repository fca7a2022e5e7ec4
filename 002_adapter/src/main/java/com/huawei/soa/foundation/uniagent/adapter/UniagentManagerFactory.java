/*
 * Keeps the process-wide agent state in static fields: the agent library instance, an init flag, a
 * map from measurement unit name to listener, and a cache of modules by module code. When the
 * connection switch is on, registering a callback handler stores the listener under its unit name.
 * It then registers that unit as a capability of a cached module, with one shared
 * PerCapaCallbackHandler object as the callback for each unit. If the init flag is clear, the
 * agent is first started on a background thread. unregisterAllmodule walks the module cache at
 * shutdown. sendAlarm converts an alarm into the library's alarm data and sends it through the
 * library instance.
 */
package com.huawei.soa.foundation.uniagent.adapter;

import com.huawei.bme.commons.om.alarm.cbb.AlarmParam;
import com.huawei.bme.commons.om.perform.listener.PerformanceListener;
import com.huawei.bme.commons.uconfig.BMEConfig;
import com.huawei.bme.commons.util.UConfigDynamicString;
import com.huawei.bme.commons.util.debug.DebugLog;
import com.huawei.bme.commons.util.debug.LogFactory;
import com.huawei.itpaas.paasagent.agentlib.AgentLibFactory;
import com.huawei.itpaas.paasagent.agentlib.api.AgentLib;
import com.huawei.itpaas.paasagent.agentlib.dispatcher.LocalModuleManager;
import com.huawei.itpaas.paasagent.agentlib.model.AlarmData;
import com.huawei.itpaas.paasagent.agentlib.module.RemoteModule;
import com.huawei.itpaas.paasagent.agentlib.support.BaseAgentLib;
import com.huawei.itpaas.paasagent.exception.AgentException;
import com.huawei.itpaas.paasagent.module.api.Module;
import com.huawei.itpaas.paasagent.module.api.ModuleManager;
import com.huawei.soa.foundation.uniagent.adapter.perform.PerCapaCallbackHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>
 * 功能详述:该类主要的是负责创建与uniagent连接的客户端,并且注册的时候,初始化agentlib.
 * </p>
 */

public class UniagentManagerFactory {
    
    private static final DebugLog DEBUGGER = LogFactory.getDebugLog(UniagentManagerFactory.class);
    
    /**
     * Default module code from app.module.name. It is used when a registration or an alarm carries
     * no module code.
     */
    private static final String default_moduleCode = getProperty("app.module.name", null);
    
    /**
     * Assigned inside the thread started by initAgent, not by the caller of initAgent. sendAlarm
     * sends through this instance.
     */
    private static AgentLib agentlib;

    /**
     * Kind code written into AlarmData for FAULT alarms. RESUME_KIND and EVENT_KIND below are the
     * codes for the other two cases.
     */
    private static final int FAULT_KIND = 1;

    private static final int RESUME_KIND = 2;

    private static final int EVENT_KIND = 3;

    /**
     * Maps unit name to listener. Registering the same unit name again replaces the earlier
     * listener. The map is exposed through getHandlerMap.
     */
    private static Map<String, PerformanceListener> handleMap = new ConcurrentHashMap<String, PerformanceListener>();

    /**
     * Cache from module code to module, filled by generateModule and read by unregisterAllmodule.
     */
    private static Map<String, Module> moduleMap = new ConcurrentHashMap<String, Module>();

    /**
     * The single callback object passed to the agent for every registered unit.
     */
    private static PerCapaCallbackHandler callBackHandler = new PerCapaCallbackHandler();

    /**
     * Read at class load with a default of off. It is the same key that UniagentAccess reads.
     */
    private static final String UNIAGENT_ON_OFF = getProperty("uniagent.connected.on-off", "off");
    
    /**
     * Callers set this flag to true right after initAgent returns. That is before the init thread
     * has finished its blocking init call.
     */
    private static AtomicBoolean isInit = new AtomicBoolean(false);
    
    /**
     * <p>
     * 功能详述:.获取片虚拟机的Atom Factory的初始状态。
     * </p>
     */
    public static AtomicBoolean getIsInit() {
        return isInit;
    }
    
    /**
     * <p>
     * 功能详述:设置atom Factory的初始化状态,当某些异常导致初始化异常,需要装重新计算片虚拟机的fact 初始化情况.
     * </p>
     */
    public static void setIsInit(boolean newValue) {
        isInit.set(newValue);
    }
    
    /**
     * <p>
     * 功能详述:获取保存注册来指标可回调对象handler的map.
     * </p>
     */
    public static Map<String, PerformanceListener> getHandlerMap() {
        return handleMap;
    }
    
    /**
     * <p>
     * 功能详述: 启动后台线程初始化agentlib,并保持心跳线程运行</p>
     */
    public static void initAgent() {
        if (DEBUGGER.isDebugEnable()) {
            DEBUGGER.debug("begin to init Uniagent...");
        }
        // The library's init call blocks while it tries to reach the server. Running it on a
        // separate thread lets initAgent return at once.
        Thread callbackThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The cast requires getAgentLib to return a BaseAgentLib. Otherwise the thread
                // ends with ClassCastException before init, leaving agentlib unassigned.
                agentlib = (BaseAgentLib) AgentLibFactory.getAgentLib();
                try {
                    // 该方法会阻塞,调用初始化接口,尝试链接agentserver
                    agentlib.init();
                } catch (AgentException e) {
                    // A failed init is only logged, and the thread still goes on into the loop
                    // below.
                    if (DEBUGGER.isErrorEnable()) {
                        DEBUGGER.error("init uniagentLib failed:", e);
                    }
                }
                // 一分钟进行一次循环,作为client向agentserver保持心跳
                while (true) {
                    // The loop has no exit. Each pass sleeps 60000 ms, which is one minute, and
                    // logs. An interrupt or other exception is logged and the loop carries on.
                    try {
                        Thread.sleep(60000);
                        if (DEBUGGER.isDebugEnable()) {
                            DEBUGGER.debug("I am a thread  for keeping heart to uniagent server.............");
                        }
                    } catch (Exception e) {
                        if (DEBUGGER.isErrorEnable()) {
                            DEBUGGER.error("agentlib thread sleep failed.");
                        }
                    }
                }
            }
        });
        callbackThread.start();
    }
    
    /**
     * <p>
     * 功能详述:根据指定的module的模块名获取模块实例对象,如果该模块已经存在,则返回该模块对象。否则创建一个新的模块的对象。
     * </p>
     */
    private static Module generateModule(String modecode) {
        // Returning the cached module means each code maps to one module object, so all units
        // registered under that code share it.
        if (moduleMap.containsKey(modecode)) {
            return moduleMap.get(modecode);
        }
        Module module = new RemoteModule(modecode, "java", "ONIP SOABean V300R003");
        moduleMap.put(modecode, module);
        return module;
    }
    
    /**
     * 获取指定名称的属性值，没有获取到返回默认值。取到的值再做动态属性解析。
     * 参数：key：属性名 defaultValue：默认值
     */
    public static String getProperty(String key, String defaultValue) {
        String value = "";
        // Any exception while reading the default config falls back to defaultValue.
        try {
            value = BMEConfig.getDefaultConfig().getProperty(key, defaultValue);
        } catch (Exception e) {
            value = defaultValue;
        }
        // Both a configured value and the default pass through UConfigDynamicString resolution
        // before being returned and logged.
        value = new UConfigDynamicString().resolveStringValue(value);
        if (DEBUGGER.isDebugEnable()) {
            DEBUGGER.debug("the value of " + key + " is:" + value);
        }
        return value;
    }
    
    /**
     * <p> 
     * 功能详述: 向模块注册指标能力,agent未初始化时先初始化</p>
     */
    public static void registerCapability(String unit, Class<?> fromClass,
        Object fromObject, String moduleCode) {
    	// A null moduleCode falls back to the default module code from app.module.name.
    	if(null == moduleCode)
    		moduleCode = default_moduleCode;
        // Only a call that finds the flag clear starts the init thread. The flag is set right away
        // so that later calls skip this block.
        if (!isInit.get()) {
            initAgent();
            isInit.set(true);
            try {
                // A fixed 3-second pause, only on the call that started the init thread. It does
                // not check that init has finished.
                Thread.sleep(3000);
            } catch (Exception e) {
                if (DEBUGGER.isErrorEnable()) {
                    DEBUGGER.error("agentlib thread sleep failed.");
                }
            }
        }
        ModuleManager modulem = LocalModuleManager.getInstance();
        Module module = generateModule(moduleCode);
        // Each unit is registered at version 1.0 on the module. The module is then registered with
        // the local module manager again on every call.
        module.registerCapability(unit, "1.0", fromClass, fromObject);
        modulem.registerModule(module);
    }
    
    /**
     * <p> 
     * 功能详述: 注销所有注册的模块</p>
     */
    public static void unregisterAllmodule() {
        // Unregisters by code each module created through generateModule. moduleMap itself is not
        // cleared, so the codes stay cached.
        for (Map.Entry<String, Module> entry : moduleMap.entrySet()) {
            String modecode = entry.getKey();
            if (DEBUGGER.isInfoEnable()) {
                DEBUGGER.info("begin to unregister module to uniagent. and the modecode is:" + modecode);
            }
            LocalModuleManager.getInstance().unregisterModule(modecode);
        }
    }
    
    /**
     * <p> 
     * 功能详述:注册指标 </p>
     */
    public static void registerCallbackHandler(String measureUnitName, PerformanceListener handler) {
        // Two-argument form. The null module code means the default module.
        registerCallbackHandler(measureUnitName, handler, null);
    }
    
    /**
     * <p> 
     * 功能详述:注册指标 </p>
     */
    public static void registerCallbackHandler(String measureUnitName, PerformanceListener handler, String modecode) {
        // Checked on every call. When the switch is off, the listener is neither stored nor
        // registered, only logged.
        if ("on".equalsIgnoreCase(UNIAGENT_ON_OFF)) {
            if (DEBUGGER.isDebugEnable()) {
                DEBUGGER.debug("registerCallbackHandler, the measureUnitName is: " + measureUnitName
                        + ",PerformanceListener handler is " + handler + ",modecode is: " + modecode);
            }
            // ConcurrentHashMap rejects null keys and values, so a null unit name or handler
            // throws NullPointerException here.
            handleMap.put(measureUnitName, handler);
            // The listener itself is not passed to the agent, only the shared callback object. The
            // listener stays in handleMap under its unit name.
            registerCapability(measureUnitName, PerCapaCallbackHandler.class, callBackHandler, modecode);
        } else {
            if (DEBUGGER.isDebugEnable()) {
                DEBUGGER.debug("ignore registerCallbackHandler as the flag of uniagent.connected.on-off is off, "
                        + "the measureUnitName is " + measureUnitName + ",PerformanceListener handler is " + handler
                        + ",modecode is: " + modecode);
            }
        }
    }
    
    /**
     * <p> 
     * 功能详述: 根据告警参数生成告警数据，并通过agentlib发送给uniagent
     */
    public static void sendAlarm(AlarmParam oneAlarm) {

        List<AlarmData> alarms = new ArrayList<AlarmData>();
        AlarmData ad = new AlarmData();
        // The alarm id goes through String.valueOf and then Integer.parseInt. An id outside the
        // int range would throw NumberFormatException.
        String alarmId = String.valueOf(oneAlarm.getAlarmID());
        ad.setAlarmId(Integer.parseInt(alarmId));
        String neDN = null;
        // Example: an alarm without a module code gets neDN set to the default module code, while
        // one with module code X gets X.
        if (oneAlarm.getUniagentModuleCode() == null) {
            neDN = default_moduleCode;
        } else {
            neDN = oneAlarm.getUniagentModuleCode();
        }
        ad.setNeDN(neDN);
        // FAULT gives kind 1, RESUME gives 2, and any other kind gives 3.
        switch (oneAlarm.getAlarmKind()) {
        case FAULT:
            ad.setAlarmKind(FAULT_KIND);
            break;
        case RESUME:
            ad.setAlarmKind(RESUME_KIND);
            break;
        default:
            ad.setAlarmKind(EVENT_KIND);
            break;
        }
        ad.setObjectInstance(oneAlarm.getLocationInfo());
        ad.setAdditionalInformation(oneAlarm.getAdditionalInfo());
        alarms.add(ad);
        // Sends a one-element list through the library instance assigned by the init thread.
        agentlib.sendAlarm(alarms);

    }
}
