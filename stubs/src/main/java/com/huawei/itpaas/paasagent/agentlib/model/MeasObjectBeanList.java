/*
 * Stand-in for the uniagent agentlib, not the real thing: it connects to no uniagent server and keeps
 * only what the uniagent adapter and its host call.
 */
package com.huawei.itpaas.paasagent.agentlib.model;

import java.util.List;

public class MeasObjectBeanList {

    private List<MeasObjectBean> measObjectBeanList;

    public List<MeasObjectBean> getMeasObjectBeanList() {
        return measObjectBeanList;
    }

    public void setMeasObjectBeanList(List<MeasObjectBean> measObjectBeanList) {
        this.measObjectBeanList = measObjectBeanList;
    }
}
