/*
 * Turns any object into protostuff graph-format bytes and back, optionally gzipping them through
 * the base class. encode wraps the value in an ObjectPack, writes it with one runtime schema, then
 * passes the bytes to compress; decode runs decompress and then mergeFrom. Delegates and schemas
 * are registered on protostuff's global RuntimeEnv.ID_STRATEGY, so every instance in the process
 * shares them.
 */
package com.huawei.soa.foundation.compress.impl;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.LinkedBuffer;
import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.DefaultIdStrategy;
import com.dyuproject.protostuff.runtime.Delegate;
import com.dyuproject.protostuff.runtime.ProtostuffIdStrategy;
import com.dyuproject.protostuff.runtime.RuntimeEnv;
import com.dyuproject.protostuff.runtime.RuntimeSchema;
import com.huawei.soa.foundation.compress.EncodedBuffer;
import com.huawei.soa.foundation.compress.ObjectPack;
import com.huawei.soa.foundation.compress.schema.BitSetDelegate;
import com.huawei.soa.foundation.compress.schema.LocaleDelegate;
import com.huawei.soa.foundation.compress.schema.SqlDateDelegate;
import com.huawei.soa.foundation.compress.schema.SqlTimeDelegate;
import com.huawei.soa.foundation.compress.schema.TimestampDelegate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class implements a transcoder by protocal buff.
 *
 */
public final class ProtostuffTranscoder extends CompressedTranscoder {
    static {
        // RuntimeEnv reads these properties when it first initializes, so they take effect only if
        // this class loads first; the last one makes ID_STRATEGY come from IdStrategyFactory.
        System.setProperty("protostuff.runtime.collection_schema_on_repeated_fields", "true");
        System.setProperty("protostuff.runtime.morph_non_final_pojos", "true");
        System.setProperty("protostuff.runtime.id_strategy_factory", "com.huawei.soa.foundation.compress.impl.IdStrategyFactory");
    }

	private static Logger log = Logger.getLogger(ProtostuffTranscoder.class);
	
    /**
     * Every value is written inside an ObjectPack, so this one schema serves all value types.
     */
    private final Schema<ObjectPack> schema;

    /**
     * Constructs a transcoder without compression.
     */
    public ProtostuffTranscoder() {
        super();
        this.schema = RuntimeSchema.getSchema(ObjectPack.class);
        this.registerDefaultRuntimeDelegates();
    }

    /**
     * Constructs a transcoder with compression.
     * @param compress whether compress or not
     * @param compress_threshold the size above with, when compress is turned on, compression will be performed.
     */
    public ProtostuffTranscoder(boolean compress, int compress_threshold) {
        super(compress, compress_threshold);
        this.schema = RuntimeSchema.getSchema(ObjectPack.class);
        this.registerDefaultRuntimeDelegates();
    }

    /**
     * Always return true.
     */
    @Override
    public boolean asyncDecode(EncodedBuffer d) {
        return true;
    }

    /**
     * Runs from each constructor, so these five delegates are registered again on the shared
     * strategy whenever a transcoder is built.
     */
    private void registerDefaultRuntimeDelegates() {
        this.registerRuntimeDelegate(new TimestampDelegate());
        this.registerRuntimeDelegate(new BitSetDelegate());
        this.registerRuntimeDelegate(new SqlDateDelegate());
        this.registerRuntimeDelegate(new SqlTimeDelegate());
        this.registerRuntimeDelegate(new LocaleDelegate());
    }

    public void registerRuntimeDelegate(Delegate<?> delegate) {
        // Only these two strategy types accept delegates; with any other strategy the delegate is
        // skipped and no error is raised.
        if (RuntimeEnv.ID_STRATEGY instanceof ProtostuffIdStrategy) {
            ((ProtostuffIdStrategy) RuntimeEnv.ID_STRATEGY).registerDelegate(delegate);
        } else if (RuntimeEnv.ID_STRATEGY instanceof DefaultIdStrategy) {
            ((DefaultIdStrategy) RuntimeEnv.ID_STRATEGY).registerDelegate(delegate);
        }
    }

    public void registerRuntimeSchemas(Map<Class<?>, Schema> schemas) {
        // A null map throws NullPointerException here; each entry goes to registerPojo on a
        // ProtostuffIdStrategy, otherwise to RuntimeSchema.register.
        for (Map.Entry<Class<?>, Schema> entry : schemas.entrySet()) {
            if (RuntimeEnv.ID_STRATEGY instanceof ProtostuffIdStrategy) {
                ((ProtostuffIdStrategy) RuntimeEnv.ID_STRATEGY).registerPojo(entry.getKey(), entry.getValue());
            } else {
                RuntimeSchema.register(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public EncodedBuffer encode(Object o) {
        LinkedBuffer buffer = allocate();
        ByteArrayOutputStream oss = new ByteArrayOutputStream(1024);
        ObjectPack objPack = new ObjectPack();
        try {
            GraphIOUtil.writeTo(oss, objPack.setObj(o), schema, buffer);
        } catch (IOException e) {
			log.error("IOException happended:", e);
		} finally {
			// Clearing the buffer and the pack's reference releases the scratch memory and the
			// encoded object after every call.
			buffer.clear();
			objPack.setObj(null);
		}
		// Flags start at 0; compress sets bit 1 only when compression is on, the data exceeds the
		// threshold and the gzip output is smaller, e.g. threshold 100 leaves an 80-byte payload
		// unchanged.
		return compress(new EncodedBuffer(0, oss.toByteArray()));
    }

    @Override
    public Object decode(EncodedBuffer d) {
        LinkedBuffer buffer = allocate();
        ObjectPack objPack = new ObjectPack();
        try {
        	// A buffer with flag bit 1 clear comes back from decompress unchanged; the stream then
        	// reads only its offset/length window.
        	EncodedBuffer encodedBuffer = decompress(d);
        	GraphIOUtil.mergeFrom(new ByteArrayInputStream(encodedBuffer.getData(),encodedBuffer.getOffset(),encodedBuffer.getLength()), objPack.setObj(null), schema, buffer);
            return objPack.getObj();
        } catch (IOException e) {
			log.error("close closeable failed.", e);
		} finally {
			buffer.clear();
			objPack.setObj(null);
		}
        // Reached only after an IOException has been logged, so the caller gets null.
        return null;
    }


    private static LinkedBuffer allocate() {
        return LinkedBuffer.allocate(LinkedBuffer.MIN_BUFFER_SIZE);
    }
}
