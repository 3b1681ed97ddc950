/*
 * Adds a pooled read buffer to any input stream by passing the stream and the array pool straight
 * to Glide's recyclable buffered stream.
 */
package app.bitmap;

import java.io.InputStream;

/**
 * A buffered stream whose buffer is borrowed from an array pool; release gives it back.
 */
public class RecyclableStream extends com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream {
    public RecyclableStream(InputStream in, app.pool.ArrayPool arrayPool) {
        super(in, arrayPool);
    }
}
