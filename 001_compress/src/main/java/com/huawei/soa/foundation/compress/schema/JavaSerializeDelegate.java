/*
 * Lets protostuff carry a value as a single bytes field holding its Java serialization: reading
 * and writing are handed to JavaSerializeSchemaHandler, while transfer copies the byte range as
 * is, so a pipe never turns the bytes back into an object.
 */
package com.huawei.soa.foundation.compress.schema;

import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Pipe;
import com.dyuproject.protostuff.WireFormat.FieldType;
import com.dyuproject.protostuff.runtime.Delegate;

import java.io.IOException;

/**
 * 以java序列化的字节数组传输类型值的序列化方式,类型由子类给出
 */
public abstract class JavaSerializeDelegate implements Delegate<Object> {

    @Override
    public FieldType getFieldType() {
        return FieldType.BYTES;
    }

    @Override
    public Object readFrom(Input input) throws IOException {
        return JavaSerializeSchemaHandler.mergeFrom(input);
    }

    @Override
    public void writeTo(Output output, int number, Object value, boolean repeated) throws IOException {
        JavaSerializeSchemaHandler.writeTo(output, number, value);
    }

    @Override
    public void transfer(Pipe pipe, Input input, Output output, int number, boolean repeated) throws IOException {
        // false marks the range as raw bytes rather than UTF-8 text, matching the BYTES field type
        // declared above.
        input.transferByteRangeTo(output, false, number, repeated);
    }
}
