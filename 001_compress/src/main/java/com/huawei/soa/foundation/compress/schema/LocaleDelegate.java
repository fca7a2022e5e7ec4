/*
 * Declares java.util.Locale as the type this delegate handles through typeClass.
 */
package com.huawei.soa.foundation.compress.schema;

import java.util.Locale;

/**
 * Locale类型的重定义序列化方式
 */
public class LocaleDelegate extends JavaSerializeDelegate {

    @Override
    public Class<?> typeClass() {
        return Locale.class;
    }

}
