/*
 * Stand-in for the BME platform, not the real thing: only what the uniagent adapter and its host call.
 */
package com.huawei.bme.commons.om.perform.listener;

import com.huawei.bme.commons.om.perform.module.MeasureObject;
import com.huawei.bme.commons.om.perform.module.MeasureObjectValues;

import java.util.List;

/**
 * Implemented by the application: gives its measure objects and their KPI values.
 */
public interface PerformanceListener {

    List<MeasureObject> getMeasObjects();

    List<MeasureObjectValues> getMeasObjectsValues(List<MeasureObject> measObjects, List<String> kpiNames);
}
