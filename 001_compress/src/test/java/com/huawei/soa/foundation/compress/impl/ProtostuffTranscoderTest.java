/*
 * Checks ProtostuffTranscoder's gzip rules: data is compressed only when compression is on and the
 * size is above the threshold, the result is kept only when it is smaller, and decompress acts
 * only when flag bit 1 is set.
 */
package com.huawei.soa.foundation.compress.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.huawei.soa.foundation.compress.EncodedBuffer;

import java.util.Random;

import org.junit.Test;

public class ProtostuffTranscoderTest {

    private static String repeat(char c, int n) {
        // new char[n] holds n '\0' characters, and replace turns each into c; for example
        // repeat('a', 3) gives "aaa".
        return new String(new char[n]).replace('\0', c);
    }

    @Test
    public void compressesOnlyAboveThreshold() {
        // Compression on, threshold 100; 1000 repeated 'a's gzip well below 1000 bytes and so get
        // flag bit 1.
        ProtostuffTranscoder transcoder = new ProtostuffTranscoder(true, 100);
        String longText = repeat('a', 1000);

        EncodedBuffer big = transcoder.encode(longText);
        assertEquals(1, big.getFlags() & 1);
        assertTrue(big.getLength() < 1000);
        assertEquals(longText, transcoder.decode(big));

        EncodedBuffer small = transcoder.encode("short");
        assertEquals(0, small.getFlags());
        assertEquals("short", transcoder.decode(small));
        // asyncDecode is only checked for an uncompressed buffer, where it is expected to return
        // true.
        assertTrue(transcoder.asyncDecode(small));

        // The no-argument transcoder does not compress, and the serialized form carries some
        // overhead, so 1000 chars take more than 1000 bytes.
        EncodedBuffer plain = new ProtostuffTranscoder().encode(longText);
        assertEquals(0, plain.getFlags());
        assertTrue(plain.getLength() > 1000);
    }

    @Test
    public void keepsDataWhenGzipIsNotSmaller() {
        byte[] noise = new byte[500];
        // Seeded random bytes do not shrink under gzip, so the transcoder keeps the raw data and
        // leaves the flags at 0.
        new Random(1).nextBytes(noise);
        ProtostuffTranscoder transcoder = new ProtostuffTranscoder(true, 100);

        EncodedBuffer encoded = transcoder.encode(noise);
        assertEquals(0, encoded.getFlags());
        assertArrayEquals(noise, (byte[]) transcoder.decode(encoded));
    }

    @Test
    public void decompressesOnlyWhenFlagBitIsSet() {
        ProtostuffTranscoder transcoder = new ProtostuffTranscoder(true, 0);
        byte[] data = new ProtostuffTranscoder().encode(repeat('b', 500)).getData();
        // Flags 2 leave bit 1 clear, so although the threshold is 0 the data is treated as
        // uncompressed.
        EncodedBuffer unflagged = new EncodedBuffer(2, data);

        // With bit 1 clear, decompress returns the very same buffer and leaves its data untouched.
        assertSame(unflagged, transcoder.decompress(unflagged));
        assertArrayEquals(data, unflagged.getData());
        assertEquals(repeat('b', 500), transcoder.decode(unflagged));
    }
}
