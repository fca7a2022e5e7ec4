/*
 * Supplies protostuff with a ProtostuffIdStrategy; ProtostuffTranscoder names this class in a
 * system property so the runtime creates its ID strategy here.
 */
package com.huawei.soa.foundation.compress.impl;

import com.dyuproject.protostuff.runtime.IdStrategy;
import com.dyuproject.protostuff.runtime.ProtostuffIdStrategy;

/**
 * ID strategy factory.
 */
public class IdStrategyFactory implements IdStrategy.Factory {

    @Override
    public IdStrategy create() {
        return new ProtostuffIdStrategy();
    }

    @Override
    public void postCreate() {
    }

}
