package com.huawei.soa.foundation.compress.impl;

import com.huawei.soa.foundation.compress.EncodedBuffer;
import com.huawei.soa.foundation.compress.Transcoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.log4j.Logger;

/**
 * Base class for Transcoders that support compression.
 */
public abstract class CompressedTranscoder implements Transcoder {

    private final boolean compress;
    private final int compress_threshold;

	private static Logger log = Logger.getLogger(CompressedTranscoder.class);

    /**
     * Initializes compression_threshold to 0 and doesn't turn on
     * compression
     */
    CompressedTranscoder () {
        this(false,0);
    }

    /**
     * Creates a transcoder with the given compression threshold. 
     * @param compress whether compress or not
     * @param compress_threshold the size above with, when compress is turned on, compression will be performed.
     */
    CompressedTranscoder (boolean compress, int compress_threshold){
        this.compress = compress;
        this.compress_threshold = compress_threshold;
    }

    /**
     * Decompress the given data using gzip.
     */
    protected EncodedBuffer decompress(EncodedBuffer d) {
    	if (d == null)
    		return d;
        final int flags = d.getFlags();
        // bit 1 marks compressed data
        if ((flags & 1) == 0)
        	return d;

        ByteArrayOutputStream bos = null;
        if ( d.getData() != null) {
	        ByteArrayInputStream bis = new ByteArrayInputStream(d.getData());
	        bos = new ByteArrayOutputStream();
	        GZIPInputStream gis = null;
	        try {
                gis = new GZIPInputStream(bis);
				
		        byte[] buf = new byte[8192];
		        int r=-1;
		        while ((r = gis.read(buf)) > 0) {
		        	bos.write(buf, 0, r);
		        }
			} catch (IOException e) {
			}finally {
				close(gis);
				close(bis);
				close(bos);
			}
        }

        // bos stays null only when the buffer holds no data, and then the buffer is returned
        // unchanged.
        return bos == null ? d : d.setData( bos.toByteArray() );
    }

    /**
     * Compress the given data using gzip.
     */
    protected EncodedBuffer compress(EncodedBuffer d) {
    	// Compression is tried only when enabled and the payload is strictly longer than
    	// compress_threshold; with a threshold of 100, a 100-byte payload stays raw and a 101-byte
    	// one is compressed.
    	if (d == null || d.getData() == null || !compress || d.getData().length <= compress_threshold) {
    		return d;
    	}

    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	GZIPOutputStream gz = null;
    	try {
            gz = new GZIPOutputStream(bos);
            gz.write(d.getData() );
		} catch (IOException e) {
            throw new RuntimeException("IO exception compressing data", e);
		}
		finally {
			// Closing the gzip stream finishes it and writes the gzip trailer, so the bytes are
			// read only after this finally block.
			close(gz);
			close(bos);
		}
		byte[] compress_out = bos.toByteArray();
		//only return compressed data when the data is really smaller than the original.
		if ( compress_out.length < d.getData().length) {
			// Setting bit 1 is what makes decompress unpack this buffer later; the other flag bits
			// are kept as they were.
			return d.setData(compress_out).setFlags( d.getFlags() | 1);
		} else {
			return d;
		}
    }
    
	/**
	 * A null argument is ignored and a failing close is logged, not thrown, so one close cannot
	 * stop the others in a finally block.
	 */
	static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				log.error("close closeable failed.", e);
			}
		}
	}
}
