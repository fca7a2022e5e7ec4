/*
 * Runs the uniagent adapter once from main against the stub agentlib, all on the main thread. It
 * starts the activator and sets up a listener for two web hosts under unit webUnit. It raises
 * three alarms, one of them masked beforehand, then waits and prints the alarms the agentlib
 * recorded as sent. It then sets the agent's thread context and calls the capability found under
 * module demoApp and unit webUnit three ways: with a given object, with null objects, and for the
 * object list.
 */
package com.huawei.soa.foundation.example;

import com.huawei.bme.commons.om.alarm.cbb.AlarmFilterManager;
import com.huawei.bme.commons.om.alarm.cbb.AlarmParam;
import com.huawei.bme.commons.om.alarm.cbb.AlarmParam.AlarmKind;
import com.huawei.bme.commons.om.alarm.event.AlarmEvent;
import com.huawei.bme.commons.om.perform.module.MeasureObject;
import com.huawei.bme.commons.om.perform.module.MeasureObjectValues;
import com.huawei.bme.commons.om.perform.module.ObjectValueItem;
import com.huawei.itpaas.paasagent.agentlib.AgentLibFactory;
import com.huawei.itpaas.paasagent.agentlib.context.AgentlibThreadContext;
import com.huawei.itpaas.paasagent.agentlib.dispatcher.LocalModuleManager;
import com.huawei.itpaas.paasagent.agentlib.model.AlarmData;
import com.huawei.itpaas.paasagent.agentlib.model.MeasObjectBean;
import com.huawei.itpaas.paasagent.agentlib.model.MeasObjectBeanList;
import com.huawei.itpaas.paasagent.agentlib.model.OriginalValueItem;
import com.huawei.itpaas.paasagent.agentlib.support.BaseAgentLib;
import com.huawei.itpaas.paasagent.module.capability.api.PerformanceCapability;
import com.huawei.soa.foundation.uniagent.adapter.AbstractUniPerfListenerImpl;
import com.huawei.soa.foundation.uniagent.adapter.UniagentOsgiActivator;
import com.huawei.soa.foundation.uniagent.adapter.listener.UniagentAlarmListenerImpl;
import com.huawei.soa.foundation.uniagent.adapter.perform.context.UniagentThreadContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Plays the BME host and the uniagent around the adapter: raises alarms and asks for KPI values.
 */
public class UniagentExample {

    /**
     * Used both as the module code looked up in LocalModuleManager and as the neDN put on the
     * agent's thread context.
     */
    private static final String MODULE = "demoApp";

    /**
     * Names the measure unit on the listener, on the agent's thread context and as the capability
     * key within the module.
     */
    private static final String UNIT = "webUnit";

    /** Two web servers whose KPI values are made from the unit, the KPI name and the host. */
    static class WebListener extends AbstractUniPerfListenerImpl {

        @Override
        public List<MeasureObject> getMeasObjects() {
            return Arrays.asList(object("web-1"), object("web-2"));
        }

        @Override
        public List<MeasureObjectValues> getMeasObjectsValues(List<MeasureObject> measObjects, List<String> kpiNames) {
            List<MeasureObjectValues> result = new ArrayList<MeasureObjectValues>();
            for (MeasureObject measObject : measObjects) {
                List<String> values = new ArrayList<String>();
                for (String kpi : kpiNames) {
                    values.add(UniagentThreadContext.getMeasureUnitName() + "." + kpi + "@"
                            + measObject.getOriginalValue().get(0).getValue());
                }
                MeasureObjectValues objectValues = new MeasureObjectValues();
                objectValues.setMeasureObject(measObject);
                objectValues.setValues(values);
                result.add(objectValues);
            }
            return result;
        }
    }

    /**
     * Builds a measure object whose only original value is host set to the given name; the list is
     * immutable.
     */
    static MeasureObject object(String host) {
        ObjectValueItem item = new ObjectValueItem();
        item.setKey("host");
        item.setValue(host);
        MeasureObject object = new MeasureObject();
        object.setOriginalValue(Collections.singletonList(item));
        return object;
    }

    /**
     * Wraps the alarm in an AlarmEvent, whose source is the AlarmParam, and hands it to a new
     * adapter listener on each call. additionalInfo reads like FAULT on web-1, and the module code
     * and alarm time stay unset.
     */
    static void raise(long id, AlarmKind kind, String location) {
        AlarmParam alarm = new AlarmParam();
        alarm.setAlarmID(id);
        alarm.setAlarmKind(kind);
        alarm.setLocationInfo(location);
        alarm.setAdditionalInfo(kind + " on " + location);
        new UniagentAlarmListenerImpl().onEvent(new AlarmEvent(alarm));
    }

    public static void main(String[] args) throws InterruptedException {
        UniagentOsgiActivator activator = new UniagentOsgiActivator();
        activator.start();

        WebListener listener = new WebListener();
        listener.setMeasUnitName(UNIT);
        listener.afterPropertiesSet();

        // Adds 3003 to the stub filter's masked set, so its accept() is false for the third alarm
        // below.
        AlarmFilterManager.getInstance().mask(3003);
        raise(1001, AlarmKind.FAULT, "web-1");
        raise(1002, AlarmKind.RESUME, "web-1");
        raise(3003, AlarmKind.FAULT, "masked");
        System.out.println("waiting for the alarm timer...");
        // Sleeps seven seconds before reading the sent list, so only alarms sent within that time
        // are printed.
        Thread.sleep(7000);
        // The cast holds because the stub factory always hands out a BaseAgentLib. Its list holds
        // every alarm passed to sendAlarm, in order, and being copy-on-write it can be read while
        // another thread adds.
        for (AlarmData alarm : ((BaseAgentLib) AgentLibFactory.getAgentLib()).getSentAlarms()) {
            System.out.println("sent to uniagent: " + alarm);
        }

        // The context is thread-local, so these values are seen only by capability calls made on
        // this main thread.
        AgentlibThreadContext.get().setMeasureUnitName(UNIT);
        AgentlibThreadContext.get().setNeDN(MODULE);
        // getModule returns null when no module is registered under demoApp, and the chained call
        // then throws NullPointerException.
        PerformanceCapability capability =
                (PerformanceCapability) LocalModuleManager.getInstance().getModule(MODULE).getCapability(UNIT);
        OriginalValueItem item = new OriginalValueItem();
        item.setKey("host");
        item.setValue("web-9");
        MeasObjectBean bean = new MeasObjectBean();
        bean.setOriginalValue(Collections.singletonList(item));
        MeasObjectBeanList given = new MeasObjectBeanList();
        given.setMeasObjectBeanList(Collections.singletonList(bean));
        System.out.println("values for given objects: " + capability.batchGetMeasureValue(given, Arrays.asList("cpu", "mem")));
        // Passes null instead of a bean list, with the single KPI cpu.
        System.out.println("values for the listener's objects: " + capability.batchGetMeasureValue(null, Arrays.asList("cpu")));
        System.out.println("measurement objects: " + capability.getMeasurementObjects());

        activator.stop();
        // Ends the JVM even if non-daemon threads are still running after stop.
        System.exit(0);
    }
}
