package app.bitmap;

/**
 * Where the messages a call received can be read from.
 */
public interface MessageSource {
}
