/*
 * Stand-in for the uniagent agentlib, not the real thing: it connects to no uniagent server and keeps
 * only what the uniagent adapter and its host call.
 */
package com.huawei.itpaas.paasagent.module.capability.api;

import com.huawei.itpaas.paasagent.agentlib.model.MeasObjectBean;
import com.huawei.itpaas.paasagent.agentlib.model.MeasObjectBeanList;
import com.huawei.itpaas.paasagent.agentlib.model.MeasObjectValues;

import java.util.List;

/**
 * What the agent asks of a measure unit.
 */
public interface PerformanceCapability {

    List<MeasObjectValues> batchGetMeasureValue(MeasObjectBeanList measurementObjects, List<String> kpiNames);

    List<MeasObjectBean> getMeasurementObjects();
}
