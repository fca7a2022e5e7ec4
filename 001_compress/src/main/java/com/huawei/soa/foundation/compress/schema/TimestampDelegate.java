/*
 * Declares java.sql.Timestamp as the type this delegate handles through its typeClass override.
 */
package com.huawei.soa.foundation.compress.schema;

import java.sql.Timestamp;

/**
 * Timestamp类型的重定义序列化方式
 */
public class TimestampDelegate extends JavaSerializeDelegate {

    @Override
    public Class<?> typeClass() {
        return Timestamp.class;
    }

}
