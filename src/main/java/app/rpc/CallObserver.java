/*
 * Receives a call's events, one method each: headers, each message, the close with its trailers,
 * and readiness.
 */
package app.rpc;

/**
 * The caller's side of one call. Each method runs on the call's executor.
 */
public interface CallObserver {
    void onHeaders(Metadata headers);

    void onMessage(app.bitmap.MessageSource messageSource);

    void onClose(CallStatus status, Metadata headers);

    void onReady();
}
