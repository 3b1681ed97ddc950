/*
 * Lets decoders and transcoders return any resource through one type, read back with get.
 */
package app.engine;

/**
 * A decoded or transcoded resource; get returns what it holds.
 */
public interface ResourceResult {
    Object get();
}
