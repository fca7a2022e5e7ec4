/*
 * Stand-in for the BME platform, not the real thing: only what the uniagent adapter and its host call.
 */
package com.huawei.bme.commons.om.perform.module;

import java.util.List;

public class MeasureObjectValues {

    private MeasureObject measureObject;
    private List<String> values;

    public MeasureObject getMeasureObject() {
        return measureObject;
    }

    public void setMeasureObject(MeasureObject measureObject) {
        this.measureObject = measureObject;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
