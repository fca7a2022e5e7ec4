/*
 * Ties agent access to the fragment's lifecycle. start runs the UniagentAccess setup, and stop
 * unregisters all cached modules.
 */
package com.huawei.soa.foundation.uniagent.adapter;

import com.huawei.bme.commons.om.OsgiFragmentActivator;

/**
 * <p>
 *  功能详述: 启动时接入uniagent,停止时注销所有模块
 * </p>
 * 
 */

public class UniagentOsgiActivator implements OsgiFragmentActivator {

    @Override
    public void start() {
        UniagentAccess.getInstance();
    }

    @Override
    public void stop() {
        UniagentAccess.destroy();
    }

}
