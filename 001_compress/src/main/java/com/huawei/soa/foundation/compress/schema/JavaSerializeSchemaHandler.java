/*
 * Stores an object in a protostuff message as a single byte-array field that holds its Java
 * serialization stream. writeTo produces that field and mergeFrom reads it back, so the two must
 * be used as a pair: mergeFrom expects exactly the bytes that writeTo wrote.
 */
package com.huawei.soa.foundation.compress.schema;

import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Output;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 类型用java的方式序列化到字节数组
 */

public class JavaSerializeSchemaHandler {

    /**
     * 反序列化方法
     * @param input 输入
     * @return 反序列化后对象
     * @throws IOException 异常
     */
    public static Object mergeFrom(Input input) throws IOException {
        byte[] bytes = input.readByteArray();
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = new ObjectInputStream(bis);
        Object newObj = null;
        try {
            // A ClassNotFoundException is printed and not rethrown, so mergeFrom then returns
            // null.
            newObj = ois.readObject();
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
        ois.close();
        bis.close();
        return newObj;
    }

    /**
     * 序列化对象函数
     * @param output 输出对象
     * @param number 属性值编号
     * @param obj 序列化对象
     * @throws IOException 异常
     */
    public static void writeTo(Output output, int number, Object obj) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(obj);
        // The false argument marks the field as not repeated; number is the field tag the reader
        // sees.
        output.writeByteArray(number, bos.toByteArray(), false);
        oos.close();
        bos.close();
    }
}
