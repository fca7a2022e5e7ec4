/*
 * Declares java.sql.Date as the type this delegate handles through typeClass.
 */
package com.huawei.soa.foundation.compress.schema;

import java.sql.Date;

/**
 * Date类型的重定义序列化方式
 */
public class SqlDateDelegate extends JavaSerializeDelegate {

    @Override
    public Class<?> typeClass() {
        return Date.class;
    }

}
