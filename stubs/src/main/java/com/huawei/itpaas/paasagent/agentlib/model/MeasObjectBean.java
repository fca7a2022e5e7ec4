/*
 * Stand-in for the uniagent agentlib, not the real thing: it connects to no uniagent server and keeps
 * only what the uniagent adapter and its host call.
 */
package com.huawei.itpaas.paasagent.agentlib.model;

import java.util.List;

public class MeasObjectBean {

    private List<OriginalValueItem> originalValue;

    public List<OriginalValueItem> getOriginalValue() {
        return originalValue;
    }

    public void setOriginalValue(List<OriginalValueItem> originalValue) {
        this.originalValue = originalValue;
    }

    @Override
    public String toString() {
        return "MeasObjectBean " + originalValue;
    }
}
