/*
 * Declares two ways to get a Serializer: a default one, or one chosen by name.
 */
package com.huawei.soa.foundation.compress;

/**
 * Creates serializers.
 */
public interface SerializerFactory {

    Serializer createSerializer();

    Serializer createSerializer(String serializerName);
}
