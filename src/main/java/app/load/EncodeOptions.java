package app.load;

/**
 * The options a transcode runs with.
 */
public final class EncodeOptions {
}
