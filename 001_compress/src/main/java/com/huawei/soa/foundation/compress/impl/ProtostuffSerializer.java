/*
 * Adapts ProtostuffTranscoder to the Serializer interface using raw bytes only: serialize keeps
 * the encoded buffer's data and drops its flags, and deserialize wraps the bytes in a buffer with
 * flags 0. Registration calls go straight through to the transcoder.
 */
package com.huawei.soa.foundation.compress.impl;

import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.Delegate;
import com.huawei.soa.foundation.compress.EncodedBuffer;
import com.huawei.soa.foundation.compress.Serializer;

import java.util.Map;

/**
 * 基于protocal buff开源实现protostuff实现的serializer
 */
public class ProtostuffSerializer implements Serializer {
    private ProtostuffTranscoder internalTranscoder;

    /**
     * The no-argument transcoder keeps compression off, which is why serialize can discard the
     * flags and deserialize can treat every input as uncompressed.
     */
    public ProtostuffSerializer() {
        this.internalTranscoder = new ProtostuffTranscoder();
    }

    @Override
    public byte[] serialize(Object value) {
        EncodedBuffer buffer = this.internalTranscoder.encode(value);
        return buffer.getData();
    }

    @Override
    public <T> T deserialize(byte[] inStream, Class<T> type) {
        Object result = this.internalTranscoder.decode(new EncodedBuffer(0, inStream));

        if (null == result) {
            return null;
        }

        return (T) result;
    }

    public void registerRuntimeSchemas(Map<Class<?>, Schema> schemas) {
        this.internalTranscoder.registerRuntimeSchemas(schemas);
    }

    /**
     * 注册自定义的序列化方式,null被忽略
     */
    public void registerRuntimeDelegate(Delegate<?> delegate) {
        if (null != delegate) {
            this.internalTranscoder.registerRuntimeDelegate(delegate);
        }
    }

}
