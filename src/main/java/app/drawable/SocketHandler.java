/*
 * A single-method transcode contract with the same signature as DrawableDecoder.
 */
package app.drawable;

/**
 * Transcodes a drawable resource into another resource.
 */
public interface SocketHandler {
    app.engine.ResourceResult transcodeDrawable(app.engine.ResourceResult resource, app.load.EncodeOptions options);
}
