/*
 * Drives the adapter end to end against the agent library: the activator start and stop,
 * performance listeners registered as capabilities of local modules, alarms raised through
 * UniagentAlarmListenerImpl and read back as sent by the agent, a bounded queue, and KPI queries
 * made as the agent would make them. All state is static and shared: the activator is started once
 * for the class, and the tests that call register all register a fresh listener for unitA, so each
 * one relies on the newest registration replacing any left by tests that ran before it.
 */
package com.huawei.soa.foundation.uniagent.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
import com.huawei.itpaas.paasagent.agentlib.model.MeasObjectValues;
import com.huawei.itpaas.paasagent.agentlib.model.OriginalValueItem;
import com.huawei.itpaas.paasagent.agentlib.support.BaseAgentLib;
import com.huawei.itpaas.paasagent.module.capability.api.PerformanceCapability;
import com.huawei.soa.foundation.uniagent.adapter.alarm.QueueTemplate;
import com.huawei.soa.foundation.uniagent.adapter.listener.UniagentAlarmListenerImpl;
import com.huawei.soa.foundation.uniagent.adapter.perform.PerCapaCallbackHandler;
import com.huawei.soa.foundation.uniagent.adapter.perform.context.UniagentThreadContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class UniagentAdapterTest {

    private static final UniagentOsgiActivator ACTIVATOR = new UniagentOsgiActivator();

    /** Values are "unit/module/kpi:host" for each object and kpi. */
    static class Listener extends AbstractUniPerfListenerImpl {
        /**
         * Returned as the same list, so objects added after registration are what the adapter
         * sees.
         */
        List<MeasureObject> objects = new ArrayList<MeasureObject>();
        /**
         * When set, both listener methods throw, which lets a test check how the adapter handles a
         * failing listener.
         */
        boolean fail;

        @Override
        public List<MeasureObject> getMeasObjects() {
            if (fail) {
                throw new IllegalStateException("listener down");
            }
            return objects;
        }

        @Override
        public List<MeasureObjectValues> getMeasObjectsValues(List<MeasureObject> measObjects, List<String> kpiNames) {
            if (fail) {
                throw new IllegalStateException("listener down");
            }
            List<MeasureObjectValues> result = new ArrayList<MeasureObjectValues>();
            for (MeasureObject object : measObjects) {
                List<String> values = new ArrayList<String>();
                for (String kpi : kpiNames) {
                    // Unit name and module code come from UniagentThreadContext, so a value such
                    // as "unitA/testModule/cpu:given" shows the adapter set that context on the
                    // calling thread before calling the listener.
                    values.add(UniagentThreadContext.getMeasureUnitName() + "/" + UniagentThreadContext.getModuleCode()
                            + "/" + kpi + ":" + object.getOriginalValue().get(0).getValue());
                }
                MeasureObjectValues objectValues = new MeasureObjectValues();
                objectValues.setMeasureObject(object);
                objectValues.setValues(values);
                result.add(objectValues);
            }
            return result;
        }
    }

    @BeforeClass
    public static void start() {
        ACTIVATOR.start();
    }

    private static MeasureObject object(String key, String value) {
        ObjectValueItem item = new ObjectValueItem();
        item.setKey(key);
        item.setValue(value);
        MeasureObject object = new MeasureObject();
        object.setOriginalValue(Collections.singletonList(item));
        return object;
    }

    private static MeasObjectBean bean(String host) {
        OriginalValueItem item = new OriginalValueItem();
        item.setKey("host");
        item.setValue(host);
        MeasObjectBean bean = new MeasObjectBean();
        bean.setOriginalValue(Collections.singletonList(item));
        return bean;
    }

    private static Listener register(String unit) {
        Listener listener = new Listener();
        listener.setMeasUnitName(unit);
        // afterPropertiesSet is what registers the listener: afterwards it is stored under its
        // unit name and exposed as a capability of testModule.
        listener.afterPropertiesSet();
        return listener;
    }

    private static PerformanceCapability capability(String module, String unit) {
        // getModule returns null for an unknown module, so this helper throws if the module was
        // never registered.
        return (PerformanceCapability) LocalModuleManager.getInstance().getModule(module).getCapability(unit);
    }

    /**
     * Puts the unit name and NeDN into the agent thread context, as an agent call would, and then
     * always uses the unitA capability of testModule, so only the unit name set here decides which
     * listener answers.
     */
    private static PerformanceCapability asAgent(String unit) {
        AgentlibThreadContext.get().setMeasureUnitName(unit);
        AgentlibThreadContext.get().setNeDN("testModule");
        return capability("testModule", "unitA");
    }

    /**
     * Feeds the alarm event straight to the adapter's listener; the location and additional info
     * are built from the id, so id 101 must arrive as "node=101" and "info 101".
     */
    private static void raise(long id, AlarmKind kind, String moduleCode) {
        AlarmParam alarm = new AlarmParam();
        alarm.setAlarmID(id);
        alarm.setAlarmKind(kind);
        alarm.setUniagentModuleCode(moduleCode);
        alarm.setLocationInfo("node=" + id);
        alarm.setAdditionalInfo("info " + id);
        new UniagentAlarmListenerImpl().onEvent(new AlarmEvent(alarm));
    }

    @Test
    public void startsOnceAndStopUnregistersModules() {
        // A second start must not fail, and the init flag stays true.
        ACTIVATOR.start();
        assertTrue(UniagentManagerFactory.getIsInit().get());

        UniagentManagerFactory.registerCallbackHandler("unitStop", new Listener(), "stopModule");
        assertTrue(LocalModuleManager.getInstance().getModule("stopModule").getCapability("unitStop")
                instanceof PerCapaCallbackHandler);
        // After stop the module registered above is no longer known to LocalModuleManager.
        ACTIVATOR.stop();
        assertNull(LocalModuleManager.getInstance().getModule("stopModule"));
    }

    @Test
    public void alarmsAreFilteredMappedAndSent() throws InterruptedException {
        // Masks alarm 104, so of the four alarms raised only three are expected to reach the
        // agent.
        AlarmFilterManager.getInstance().mask(104);
        raise(104, AlarmKind.FAULT, null);
        raise(101, AlarmKind.FAULT, null);
        raise(102, AlarmKind.RESUME, "moduleB");
        raise(103, AlarmKind.EVENT, null);

        Map<Integer, AlarmData> sent = new HashMap<Integer, AlarmData>();
        // Sending is asynchronous, so this polls every 100 ms for up to 20 s until 103, the last
        // alarm raised, shows up; keying by id keeps repeated reads of the sent list from counting
        // an alarm twice.
        for (long deadline = System.currentTimeMillis() + 20000; !sent.containsKey(103)
                && System.currentTimeMillis() < deadline; Thread.sleep(100)) {
            for (AlarmData alarm : ((BaseAgentLib) AgentLibFactory.getAgentLib()).getSentAlarms()) {
                sent.put(alarm.getAlarmId(), alarm);
            }
        }

        assertEquals(3, sent.size());
        // FAULT, RESUME and EVENT are expected to map to kinds 1, 2 and 3.
        assertEquals(1, sent.get(101).getAlarmKind());
        // With no module code given, the NeDN is expected to be testModule; alarm 102 gave moduleB
        // and keeps it.
        assertEquals("testModule", sent.get(101).getNeDN());
        assertEquals("node=101", sent.get(101).getObjectInstance());
        assertEquals("info 101", sent.get(101).getAdditionalInformation());
        assertEquals(2, sent.get(102).getAlarmKind());
        assertEquals("moduleB", sent.get(102).getNeDN());
        assertEquals(3, sent.get(103).getAlarmKind());
    }

    @Test
    public void fullQueueDropsItsOldest() {
        QueueTemplate<Integer> queue = new QueueTemplate<Integer>();
        // Adds 1001 items (0 to 1000) to a queue that holds 1000, so the oldest, 0, is dropped and
        // 1 is left at the head.
        for (int i = 0; i <= 1000; i++) {
            queue.add(i);
        }
        assertEquals(1000, queue.size());
        assertEquals(Integer.valueOf(1), queue.peek());
    }

    @Test
    public void listenerIsRegisteredAsUnitCapability() {
        Listener listener = register("unitA");
        assertSame(listener, UniagentManagerFactory.getHandlerMap().get("unitA"));
        assertTrue(capability("testModule", "unitA") instanceof PerCapaCallbackHandler);

        // The same listener can also be registered under a different unit and module.
        UniagentManagerFactory.registerCallbackHandler("unitB", listener, "moduleB");
        assertTrue(capability("moduleB", "unitB") instanceof PerCapaCallbackHandler);
    }

    @Test
    public void agentGetsListenerValues() {
        Listener listener = register("unitA");
        listener.objects.add(object("host", "own"));
        MeasObjectBeanList given = new MeasObjectBeanList();
        given.setMeasObjectBeanList(Collections.singletonList(bean("given")));
        PerformanceCapability capability = asAgent("unitA");

        // With a bean list given, the adapter answers for those beans: the host key and value
        // "given" come back on the result object, and one value is built per KPI.
        List<MeasObjectValues> values = capability.batchGetMeasureValue(given, Arrays.asList("cpu", "mem"));
        assertEquals(1, values.size());
        assertEquals("host", values.get(0).getMeasObject().getOriginalValue().get(0).getKey());
        assertEquals("given", values.get(0).getMeasObject().getOriginalValue().get(0).getValue());
        assertEquals(Arrays.asList("unitA/testModule/cpu:given", "unitA/testModule/mem:given"), values.get(0).getValues());

        // With a null bean list the adapter falls back to the listener's own objects, so the value
        // ends in "own".
        values = capability.batchGetMeasureValue(null, Collections.singletonList("cpu"));
        assertEquals(Collections.singletonList("unitA/testModule/cpu:own"), values.get(0).getValues());
    }

    @Test
    public void agentGetsNullForBadUnitsFailuresAndNoValues() {
        Listener listener = register("unitA");
        List<String> kpis = Collections.singletonList("cpu");
        // An empty or unknown unit name gives null even though the unitA capability answers.
        assertNull(asAgent("").batchGetMeasureValue(null, kpis));
        assertNull(asAgent("unknownUnit").batchGetMeasureValue(null, kpis));
        // The fresh listener has no objects, so a query with no bean list yields nothing and the
        // adapter returns null.
        assertNull(asAgent("unitA").batchGetMeasureValue(null, kpis));
        assertNull(asAgent("unitA").getMeasurementObjects());

        // Once the listener throws, both calls still return null instead of passing the exception
        // on.
        listener.fail = true;
        MeasObjectBeanList given = new MeasObjectBeanList();
        given.setMeasObjectBeanList(Collections.singletonList(bean("h1")));
        assertNull(asAgent("unitA").batchGetMeasureValue(given, kpis));
        assertNull(asAgent("unitA").getMeasurementObjects());
    }

    @Test
    public void agentGetsListenerObjects() {
        Listener listener = register("unitA");
        listener.objects.add(object("host", "h1"));
        listener.objects.add(object("host", "h2"));

        // Objects come back in the listener's order, so index 1 holds h2.
        List<MeasObjectBean> beans = asAgent("unitA").getMeasurementObjects();
        assertEquals(2, beans.size());
        assertEquals("h2", beans.get(1).getOriginalValue().get(0).getValue());
    }
}
