/*
 * Receives the events of one call's stream, one method per event. startCall carries the final
 * status along with the options and headers.
 */
package app.call;

/**
 * Hears one call's stream: headers, messages, the close and the stream becoming ready.
 */
public interface CallListener {
    void deliverHeaders(app.rpc.Metadata headers);

    void deliverMessage(app.bitmap.MessageSource messageSource);

    void startCall(app.rpc.CallStatus status, CallOptions rpcProgress, app.rpc.Metadata headers);

    void startStream();
}
