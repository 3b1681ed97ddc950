package app.load;

/**
 * Reads an image's type from its first bytes; a Glide image header parser.
 */
public interface ImageParser extends com.bumptech.glide.load.ImageHeaderParser {
}
