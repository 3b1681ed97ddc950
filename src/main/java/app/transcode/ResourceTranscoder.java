/*
 * Declares a single transcode step from a bitmap resource, shaped by encode options.
 */
package app.transcode;

/**
 * Transcodes a bitmap resource into another resource.
 */
public interface ResourceTranscoder {
    app.engine.ResourceResult transcode(app.bitmap.BitmapResource resource, app.load.EncodeOptions options);
}
