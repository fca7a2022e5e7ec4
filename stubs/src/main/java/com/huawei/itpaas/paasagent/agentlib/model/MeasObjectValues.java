/*
 * Stand-in for the uniagent agentlib, not the real thing: it connects to no uniagent server and keeps
 * only what the uniagent adapter and its host call.
 */
package com.huawei.itpaas.paasagent.agentlib.model;

import java.util.List;

public class MeasObjectValues {

    private MeasObjectBean measObject;
    private List<String> values;

    public MeasObjectBean getMeasObject() {
        return measObject;
    }

    public void setMeasObject(MeasObjectBean measObject) {
        this.measObject = measObject;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "MeasObjectValues [measObject=" + measObject + ", values=" + values + "]";
    }
}
