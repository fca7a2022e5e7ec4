/*
 * Round-trips objects through the default serializer from SerializerFactoryImpl and checks what
 * comes back: a graph with a self reference, a subclass held in an Object field, a list, a map and
 * a nested node; JDK types that need delegates; and a custom schema and delegate registered at run
 * time. The last test registers on the same serializer instance the other tests use, so its
 * registrations stay in place for whatever tests run after it.
 */
package com.huawei.soa.foundation.compress.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Pipe;
import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.WireFormat.FieldType;
import com.dyuproject.protostuff.runtime.Delegate;

import java.io.IOException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class ProtostuffSerializerTest {

    static class Node {
        String name;
        Node self;
        List<String> tags = new ArrayList<String>();
        Map<String, Integer> counts = new HashMap<String, Integer>();
        Object payload;
        Node child;
    }

    static class Leaf extends Node {
        int weight;
    }

    static class Jdk {
        Timestamp timestamp;
        BitSet bits;
        java.sql.Date date;
        Time time;
        Locale locale;
    }

    static class Secret {
        String name;
        String password;
    }

    static class Token {
        String text;
    }

    /**
     * The cast is needed to reach registerRuntimeSchemas and registerRuntimeDelegate, which the
     * Serializer interface does not declare.
     */
    private final ProtostuffSerializer serializer =
            (ProtostuffSerializer) SerializerFactoryImpl.getInstance().createSerializer();

    @Test
    public void roundTripsObjectGraph() {
        Node node = new Node();
        node.name = "root";
        // A reference back to the root: the assertSame below passes only if the serializer tracks
        // object identity rather than copying the node again.
        node.self = node;
        node.tags.add("a");
        node.tags.add("b");
        node.counts.put("x", 1);
        Leaf leaf = new Leaf();
        leaf.weight = 7;
        // The field is declared as Object but holds a Leaf, so the runtime type must be written;
        // otherwise the cast to Leaf below would fail.
        node.payload = leaf;
        node.child = new Node();
        node.child.name = "child";

        Node copy = serializer.deserialize(serializer.serialize(node), Node.class);

        assertEquals("root", copy.name);
        assertSame(copy, copy.self);
        assertEquals(node.tags, copy.tags);
        assertEquals(node.counts, copy.counts);
        assertEquals(7, ((Leaf) copy.payload).weight);
        assertEquals("child", copy.child.name);
    }

    @Test
    public void jdkTypesGoThroughDelegates() {
        Jdk jdk = new Jdk();
        jdk.timestamp = new Timestamp(1000000L);
        // setNanos replaces the sub-second part with 123456789 ns; a millisecond-only encoding
        // would keep just 123 ms and the getNanos check would fail.
        jdk.timestamp.setNanos(123456789);
        jdk.bits = new BitSet();
        jdk.bits.set(3);
        // Bit 64 lies in the second 64-bit word, so the BitSet is only equal after a round trip if
        // more than one word is carried.
        jdk.bits.set(64);
        // 86400000 ms is exactly one day after the epoch, and the Time below is one hour (3600000
        // ms) after it.
        jdk.date = new java.sql.Date(86400000L);
        jdk.time = new Time(3600000L);
        jdk.locale = Locale.SIMPLIFIED_CHINESE;

        Jdk copy = serializer.deserialize(serializer.serialize(jdk), Jdk.class);

        assertEquals(jdk.timestamp, copy.timestamp);
        assertEquals(123456789, copy.timestamp.getNanos());
        assertEquals(jdk.bits, copy.bits);
        assertEquals(jdk.date, copy.date);
        assertEquals(jdk.time, copy.time);
        assertEquals(jdk.locale, copy.locale);
        // Also checks a BitSet serialized as the top-level value, not just as a field.
        assertEquals(jdk.bits, serializer.deserialize(serializer.serialize(jdk.bits), BitSet.class));
    }

    @Test
    public void registeredSchemaAndDelegateAreUsed() {
        // Binds NameOnlySchema to Secret, so Secret is written through it instead of by reflection
        // over its fields.
        serializer.registerRuntimeSchemas(Collections.<Class<?>, Schema>singletonMap(Secret.class, new NameOnlySchema()));
        // Registering null must not throw; if it did, the test would fail here before any round
        // trip.
        serializer.registerRuntimeDelegate(null);
        serializer.registerRuntimeDelegate(new UpperCaseTokenDelegate());

        Secret secret = new Secret();
        secret.name = "admin";
        secret.password = "pwd";
        Secret copy = serializer.deserialize(serializer.serialize(secret), Secret.class);
        assertEquals("admin", copy.name);
        // NameOnlySchema writes only field 1, so the password is never serialized and reads back
        // as null.
        assertNull(copy.password);

        Token token = new Token();
        token.text = "abc";
        // The upper-case result proves the Token went through UpperCaseTokenDelegate rather than
        // the default field-by-field schema.
        assertEquals("ABC", serializer.deserialize(serializer.serialize(token), Token.class).text);
    }

    /** Writes the name only. */
    static class NameOnlySchema implements Schema<Secret> {
        public String getFieldName(int number) {
            // Field 1 is the only known field; any other name maps to 0 and any other number to
            // null.
            return number == 1 ? "name" : null;
        }

        public int getFieldNumber(String name) {
            return "name".equals(name) ? 1 : 0;
        }

        public boolean isInitialized(Secret message) {
            return true;
        }

        public Secret newMessage() {
            return new Secret();
        }

        public String messageName() {
            return "Secret";
        }

        public String messageFullName() {
            return Secret.class.getName();
        }

        public Class<? super Secret> typeClass() {
            return Secret.class;
        }

        public void mergeFrom(Input input, Secret message) throws IOException {
            // readFieldNumber returns 0 at the end of the message, which is what ends the loop.
            for (int number = input.readFieldNumber(this); number != 0; number = input.readFieldNumber(this)) {
                if (number == 1) {
                    message.name = input.readString();
                } else {
                    // Fields other than 1 are passed to handleUnknownField instead of being read,
                    // so the loop can move on to the next field.
                    input.handleUnknownField(number, this);
                }
            }
        }

        public void writeTo(Output output, Secret message) throws IOException {
            output.writeString(1, message.name, false);
        }
    }

    /** Writes a token's text in upper case. */
    static class UpperCaseTokenDelegate implements Delegate<Token> {
        public FieldType getFieldType() {
            return FieldType.STRING;
        }

        public Token readFrom(Input input) throws IOException {
            Token token = new Token();
            token.text = input.readString();
            return token;
        }

        public void writeTo(Output output, int number, Token value, boolean repeated) throws IOException {
            output.writeString(number, value.text.toUpperCase(), repeated);
        }

        public void transfer(Pipe pipe, Input input, Output output, int number, boolean repeated) throws IOException {
            // true transfers the range as a UTF-8 string, matching the STRING field type this
            // delegate declares.
            input.transferByteRangeTo(output, true, number, repeated);
        }

        public Class<?> typeClass() {
            return Token.class;
        }
    }
}
