/*
 * Holds static ByteBuffer helpers; the private constructor keeps the class from being
 * instantiated.
 */
package app.util;

import java.nio.ByteBuffer;

/**
 * ByteBuffer helpers.
 */
public final class BufferUtils {
    private BufferUtils() {
    }

    /** Moves the buffer back to its start and returns it. */
    public static ByteBuffer rewind(ByteBuffer buffer) {
        // The limit stays as it was, so bytes past the limit are still not readable.
        buffer.position(0);
        return buffer;
    }
}
