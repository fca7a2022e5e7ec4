/*
 * Declares java.sql.Time as the type this delegate handles through typeClass.
 */
package com.huawei.soa.foundation.compress.schema;

import java.sql.Time;

/**
 * SqlTimeDelegate类
 */
public class SqlTimeDelegate extends JavaSerializeDelegate {

    @Override
    public Class<?> typeClass() {
        return Time.class;
    }

}
