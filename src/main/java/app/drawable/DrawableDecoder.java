/*
 * One transcode step: takes a resource and options and returns the transcoded result.
 */
package app.drawable;

/**
 * Transcodes an animated drawable resource into another resource.
 */
public interface DrawableDecoder {
    app.engine.ResourceResult transcodeDrawable(app.engine.ResourceResult resource, app.load.EncodeOptions options);
}
