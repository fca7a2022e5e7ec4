/*
 * Singleton factory in which both methods return a new ProtostuffSerializer; the no-argument form
 * calls the named form with "protostuff".
 */
package com.huawei.soa.foundation.compress.impl;

import com.huawei.soa.foundation.compress.Serializer;
import com.huawei.soa.foundation.compress.SerializerFactory;

/**
 * 
 * This factory creates a serializer.
 *
 */
public class SerializerFactoryImpl implements SerializerFactory {
	/** default serializer : protostuff */
	private static final String DEFAULT_SERIALIZER = "protostuff";
	private static final SerializerFactoryImpl INSTANCE = new SerializerFactoryImpl();
	public static SerializerFactory getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Serializer createSerializer() {
		return this.createSerializer(DEFAULT_SERIALIZER);
	}

	@Override
	public Serializer createSerializer(String serializerName) {
		// Each serializer gets its own transcoder, but any delegates registered through it go into
		// protostuff's shared ID strategy.
		return new ProtostuffSerializer();
	}

}
