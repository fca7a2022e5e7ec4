/*
 * Stand-in for the BME platform, not the real thing: only what the uniagent adapter and its host call.
 */
package com.huawei.bme.commons.om;

/**
 * Started and stopped by the platform with the fragment it belongs to.
 */
public interface OsgiFragmentActivator {

    void start();

    void stop();
}
