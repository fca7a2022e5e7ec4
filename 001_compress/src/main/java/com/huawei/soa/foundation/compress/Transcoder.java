package com.huawei.soa.foundation.compress;

/**
 * Turns objects into encoded buffers and back.
 */
public interface Transcoder {

    EncodedBuffer encode(Object o);

    Object decode(EncodedBuffer d);

    /**
     * The tests expect true for an uncompressed buffer.
     */
    boolean asyncDecode(EncodedBuffer d);
}
