/*
 * Holds a byte array together with an int of flags; the setters return the same instance so calls
 * can be chained, and because the offset is fixed at zero the data always spans index 0 to
 * getLength.
 */
package com.huawei.soa.foundation.compress;

/**
 * Encoded data and its flags; flag bit 1 marks gzip-compressed data.
 */
public class EncodedBuffer {

    private int flags;
    private byte[] data;

    public EncodedBuffer(int flags, byte[] data) {
        this.flags = flags;
        this.data = data;
    }

    public int getFlags() {
        return flags;
    }

    public EncodedBuffer setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public byte[] getData() {
        return data;
    }

    public EncodedBuffer setData(byte[] data) {
        this.data = data;
        return this;
    }

    public int getOffset() {
        return 0;
    }

    /**
     * Reads data.length directly, so a buffer built with a null array throws NullPointerException
     * here.
     */
    public int getLength() {
        return data.length;
    }
}
