package app.rpc;

/**
 * The headers or trailers of a call.
 */
public final class Metadata {
}
