/*
 * Wraps a private DefaultIdStrategy and forwards every call to it unchanged, so all delegates and
 * POJO schemas registered here, and every type lookup, live in that one wrapped instance. Each
 * override returns exactly what the wrapped strategy returns, so the ids on the wire are those
 * DefaultIdStrategy writes. For each kind of type the methods form a set: writeXIdTo puts the
 * type's id into an output, resolveXFrom reads it back from an input, and transferX copies it from
 * input to output without building the value. All three of a set reach the same wrapped instance,
 * which is why a registration made through this object is seen by both the writing and the reading
 * side.
 */
package com.dyuproject.protostuff.runtime;

import com.dyuproject.protostuff.CollectionSchema;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.MapSchema;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.IOException;

/**
 * The id strategy installed by IdStrategyFactory. DefaultIdStrategy is final, so this strategy
 * keeps one and hands every lookup, registration and id read/write on to it.
 */
public class ProtostuffIdStrategy extends IdStrategy {

    private final DefaultIdStrategy strategy = new DefaultIdStrategy();

    public ProtostuffIdStrategy() {
        // The base constructor receives null and 0; none of the overrides below consult what it
        // stores, since each goes straight to the wrapped strategy.
        super(null, 0);
    }

    /**
     * Not an override: this is the public entry for setup code to add a custom Delegate, and the
     * boolean from the wrapped strategy is passed back unchanged, so the caller can tell whether
     * the registration took.
     */
    public <T> boolean registerDelegate(Delegate<T> delegate) {
        return strategy.registerDelegate(delegate);
    }

    /**
     * Binds a hand-written Schema to a class in the wrapped strategy, so later getSchemaWrapper
     * lookups for that class find it; ProtostuffSerializerTest relies on this to make a class
     * write only some of its fields.
     */
    public <T> boolean registerPojo(Class<T> typeClass, Schema<T> schema) {
        return strategy.registerPojo(typeClass, schema);
    }

    @Override
    public boolean isDelegateRegistered(Class<?> typeClass) {
        return strategy.isDelegateRegistered(typeClass);
    }

    @Override
    public <T> Delegate<T> getDelegate(Class<? super T> typeClass) {
        return strategy.getDelegate(typeClass);
    }

    @Override
    public boolean isRegistered(Class<?> typeClass) {
        return strategy.isRegistered(typeClass);
    }

    /**
     * The create flag is handed over as is; whether a missing schema gets built or nothing comes
     * back is decided by the wrapped strategy.
     */
    @Override
    public <T> HasSchema<T> getSchemaWrapper(Class<T> typeClass, boolean create) {
        return strategy.getSchemaWrapper(typeClass, create);
    }

    @Override
    protected EnumIO<? extends Enum<?>> getEnumIO(Class<?> enumClass) {
        return strategy.getEnumIO(enumClass);
    }

    @Override
    protected CollectionSchema.MessageFactory getCollectionFactory(Class<?> clazz) {
        return strategy.getCollectionFactory(clazz);
    }

    @Override
    protected MapSchema.MessageFactory getMapFactory(Class<?> clazz) {
        return strategy.getMapFactory(clazz);
    }

    /**
     * Collection, map and enum ids share one pattern: write stores the type id under fieldNumber,
     * transfer copies it between streams, and resolve turns it back into a message factory or
     * EnumIO.
     */
    @Override
    protected void writeCollectionIdTo(Output output, int fieldNumber, Class<?> clazz) throws IOException {
        strategy.writeCollectionIdTo(output, fieldNumber, clazz);
    }

    @Override
    protected void transferCollectionId(Input input, Output output, int fieldNumber) throws IOException {
        strategy.transferCollectionId(input, output, fieldNumber);
    }

    @Override
    protected CollectionSchema.MessageFactory resolveCollectionFrom(Input input) throws IOException {
        return strategy.resolveCollectionFrom(input);
    }

    @Override
    protected void writeMapIdTo(Output output, int fieldNumber, Class<?> clazz) throws IOException {
        strategy.writeMapIdTo(output, fieldNumber, clazz);
    }

    @Override
    protected void transferMapId(Input input, Output output, int fieldNumber) throws IOException {
        strategy.transferMapId(input, output, fieldNumber);
    }

    @Override
    protected MapSchema.MessageFactory resolveMapFrom(Input input) throws IOException {
        return strategy.resolveMapFrom(input);
    }

    @Override
    protected void writeEnumIdTo(Output output, int fieldNumber, Class<?> clazz) throws IOException {
        strategy.writeEnumIdTo(output, fieldNumber, clazz);
    }

    @Override
    protected void transferEnumId(Input input, Output output, int fieldNumber) throws IOException {
        strategy.transferEnumId(input, output, fieldNumber);
    }

    @Override
    protected EnumIO<?> resolveEnumFrom(Input input) throws IOException {
        return strategy.resolveEnumFrom(input);
    }

    /**
     * Unlike the plain id writers, the POJO, message and delegate writers also return the Schema
     * or Delegate they picked, which the caller then uses to write the value itself.
     */
    @Override
    protected <T> Schema<T> writePojoIdTo(Output output, int fieldNumber, Class<T> clazz) throws IOException {
        return strategy.writePojoIdTo(output, fieldNumber, clazz);
    }

    @Override
    protected <T> HasSchema<T> transferPojoId(Input input, Output output, int fieldNumber) throws IOException {
        return strategy.transferPojoId(input, output, fieldNumber);
    }

    @Override
    protected <T> HasSchema<T> resolvePojoFrom(Input input, int fieldNumber) throws IOException {
        return strategy.resolvePojoFrom(input, fieldNumber);
    }

    @Override
    protected <T> Schema<T> writeMessageIdTo(Output output, int fieldNumber, Message<T> message) throws IOException {
        return strategy.writeMessageIdTo(output, fieldNumber, message);
    }

    @Override
    protected <T> Delegate<T> tryWriteDelegateIdTo(Output output, int fieldNumber, Class<T> clazz) throws IOException {
        return strategy.tryWriteDelegateIdTo(output, fieldNumber, clazz);
    }

    @Override
    protected <T> Delegate<T> transferDelegateId(Input input, Output output, int fieldNumber) throws IOException {
        return strategy.transferDelegateId(input, output, fieldNumber);
    }

    @Override
    protected <T> Delegate<T> resolveDelegateFrom(Input input) throws IOException {
        return strategy.resolveDelegateFrom(input);
    }

    /**
     * Array and class ids are written without a field number; the mapped and array flags given to
     * transfer and resolve are passed on unchanged.
     */
    @Override
    protected void writeArrayIdTo(Output output, Class<?> componentType) throws IOException {
        strategy.writeArrayIdTo(output, componentType);
    }

    @Override
    protected void transferArrayId(Input input, Output output, int fieldNumber, boolean mapped) throws IOException {
        strategy.transferArrayId(input, output, fieldNumber, mapped);
    }

    @Override
    protected Class<?> resolveArrayComponentTypeFrom(Input input, boolean mapped) throws IOException {
        return strategy.resolveArrayComponentTypeFrom(input, mapped);
    }

    @Override
    protected void writeClassIdTo(Output output, Class<?> componentType, boolean array) throws IOException {
        strategy.writeClassIdTo(output, componentType, array);
    }

    @Override
    protected void transferClassId(Input input, Output output, int fieldNumber, boolean mapped, boolean array)
            throws IOException {
        strategy.transferClassId(input, output, fieldNumber, mapped, array);
    }

    @Override
    protected Class<?> resolveClassFrom(Input input, boolean mapped, boolean array) throws IOException {
        return strategy.resolveClassFrom(input, mapped, array);
    }
}
