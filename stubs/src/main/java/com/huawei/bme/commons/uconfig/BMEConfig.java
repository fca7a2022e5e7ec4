/*
 * Stand-in for the BME platform, not the real thing: only what the uniagent adapter and its host call.
 */
package com.huawei.bme.commons.uconfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings in bme.properties on the classpath.
 */
public class BMEConfig {

    private static final BMEConfig DEFAULT = new BMEConfig("bme.properties");

    private final Properties properties = new Properties();

    private BMEConfig(String resource) {
        InputStream in = BMEConfig.class.getClassLoader().getResourceAsStream(resource);
        if (in != null) {
            try {
                properties.load(in);
                in.close();
            } catch (IOException e) {
                throw new IllegalStateException("failed to read " + resource, e);
            }
        }
    }

    public static BMEConfig getDefaultConfig() {
        return DEFAULT;
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
