package com.huawei.soa.foundation.compress;

/**
 * Serializes objects to bytes and back.
 */
public interface Serializer {

    /**
     * deserialize reads the bytes back as an instance of type.
     */
    byte[] serialize(Object value);

    <T> T deserialize(byte[] inStream, Class<T> type);
}
