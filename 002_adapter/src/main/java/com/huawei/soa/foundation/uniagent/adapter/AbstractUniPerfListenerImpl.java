/*
 * Base class for performance listeners that register themselves with the agent once the container
 * has set their measurement unit name.
 */
package com.huawei.soa.foundation.uniagent.adapter;

import com.huawei.bme.commons.om.perform.listener.PerformanceListener;

import org.springframework.beans.factory.InitializingBean;

/**
 * 向uniagent注册指标回调的性能监听器基类
 * 
 */
@Deprecated
public abstract class AbstractUniPerfListenerImpl implements PerformanceListener, InitializingBean {

    private String measUnitName;

    @Override
    public void afterPropertiesSet() {
        // Passing null as the module code makes the factory use the default module code. When the
        // connection switch is off, the factory only logs this call.
        UniagentManagerFactory.registerCallbackHandler(measUnitName, this, null);
    }

    public void setMeasUnitName(String measUnitName) {
        this.measUnitName = measUnitName;
    }

    public String getMeasUnitName() {
        return measUnitName;
    }

}
