/*
 * Stand-in for the BME platform, not the real thing: only what the uniagent adapter and its host call.
 */
package com.huawei.bme.commons.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces each ${name} with the system property, else the environment variable, of that name.
 */
public class UConfigDynamicString {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)\\}");

    public String resolveStringValue(String value) {
        if (value == null) {
            return null;
        }
        Matcher matcher = PLACEHOLDER.matcher(value);
        StringBuffer resolved = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            String replacement = System.getProperty(name, System.getenv(name));
            matcher.appendReplacement(resolved, Matcher.quoteReplacement(replacement == null ? matcher.group() : replacement));
        }
        return matcher.appendTail(resolved).toString();
    }
}
