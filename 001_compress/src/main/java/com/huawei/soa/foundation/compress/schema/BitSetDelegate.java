/*
 * Declares java.util.BitSet as the type this delegate handles through typeClass.
 */
package com.huawei.soa.foundation.compress.schema;

import java.util.BitSet;

/**
 * BitSet类型的重定义序列化方式
 */
public class BitSetDelegate extends JavaSerializeDelegate {

    @Override
    public Class<?> typeClass() {
        return BitSet.class;
    }

}
