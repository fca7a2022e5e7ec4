/*
 * Stand-in for the BME platform, not the real thing: only what the uniagent adapter and its host call.
 */
package com.huawei.bme.commons.om.perform.module;

import java.util.List;

public class MeasureObject {

    private List<ObjectValueItem> originalValue;

    public List<ObjectValueItem> getOriginalValue() {
        return originalValue;
    }

    public void setOriginalValue(List<ObjectValueItem> originalValue) {
        this.originalValue = originalValue;
    }
}
