/*
 * Provides thin static wrappers over Glide's header parser utilities, one for a byte buffer and
 * one for a stream. The pool is passed on to Glide for buffering the stream.
 */
package app.image;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Asks each parser in turn for an image's type; the first answer other than UNKNOWN wins.
 */
public final class ImageParserUtils {
    private ImageParserUtils() {
    }

    /**
     * Glide's getType returns UNKNOWN when the buffer is null or when no parser recognises the
     * bytes.
     */
    public static ImageHeaderParser.ImageType typeFromBuffer(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        return ImageHeaderParserUtils.getType(parsers, buffer);
    }

    /** The stream is marked and reset around each parser, so every parser reads from the start. */
    public static ImageHeaderParser.ImageType typeFromStream(List<ImageHeaderParser> parsers, InputStream stream, app.pool.ArrayPool arrayPool) throws IOException {
        return ImageHeaderParserUtils.getType(parsers, stream, arrayPool);
    }
}
