/*
 * Runs three demonstrations in turn and prints each result. It first serializes an Order that
 * refers to itself and holds a list, a map, a Timestamp, a BitSet and a Locale, then reads it
 * back. Next it encodes a long and a short string with a compressing transcoder and shows length,
 * flags and decoded text. Last it prints the diff fields found for Account and for its subclass
 * SavingsAccount.
 */
package com.huawei.soa.foundation.example;

import com.huawei.soa.foundation.compress.EncodedBuffer;
import com.huawei.soa.foundation.compress.Serializer;
import com.huawei.soa.foundation.compress.impl.ProtostuffTranscoder;
import com.huawei.soa.foundation.compress.impl.SerializerFactoryImpl;
import com.huawei.soa.foundation.compress.utils.DiffMetaProvider;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serializes an object graph, encodes strings with compression and reads diff fields from jdk.protostuff.xml.
 */
public class CompressExample {

    public static class Account {
        String owner;
        long balance;
    }

    public static class SavingsAccount extends Account {
        double rate;
    }

    static class Order {
        String name;
        List<String> items = new ArrayList<String>();
        Map<String, Integer> quantities = new HashMap<String, Integer>();
        Order self;
        Timestamp created;
        BitSet flags = new BitSet();
        Locale locale;

        @Override
        public String toString() {
            // Prints self == this instead of self, since printing self would call this toString
            // again without end.
            return "Order [name=" + name + ", items=" + items + ", quantities=" + quantities + ", self is this="
                    + (self == this) + ", created=" + created + ", flags=" + flags + ", locale=" + locale + "]";
        }
    }

    public static void main(String[] args) {
        Order order = new Order();
        order.name = "order-1";
        order.items.add("apple");
        order.items.add("pear");
        order.quantities.put("apple", 3);
        order.quantities.put("pear", 5);
        order.self = order;
        // The nanosecond part goes past millisecond precision, so a correct read-back shows all
        // nine digits.
        order.created = Timestamp.valueOf("2026-12-11 10:30:00.123456789");
        order.flags.set(1);
        // Bit 70 lies in the second 64-bit word of the BitSet.
        order.flags.set(70);
        order.locale = Locale.SIMPLIFIED_CHINESE;

        Serializer serializer = SerializerFactoryImpl.getInstance().createSerializer();
        byte[] bytes = serializer.serialize(order);
        System.out.println("serialized " + bytes.length + " bytes, read back: " + serializer.deserialize(bytes, Order.class));

        // Compression on with a threshold of 100.
        ProtostuffTranscoder transcoder = new ProtostuffTranscoder(true, 100);
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 50; i++) {
            longText.append("line ").append(i).append(' ');
        }
        for (String text : new String[] {longText.toString(), "a short string"}) {
            EncodedBuffer buffer = transcoder.encode(text);
            System.out.println("encoded " + text.length() + " chars into " + buffer.getLength() + " bytes, flags "
                    + buffer.getFlags() + ", decoded: " + transcoder.decode(buffer));
        }

        System.out.println("diff fields of Account: " + DiffMetaProvider.getDiffFields(Account.class));
        // Expected to include Account's diff fields as well, as DiffMetaProviderTest checks for a
        // subclass.
        System.out.println("diff fields of SavingsAccount: " + DiffMetaProvider.getDiffFields(SavingsAccount.class));
    }
}
