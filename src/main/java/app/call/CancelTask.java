/*
 * Defers the ready notice until it runs on whichever executor it is posted to. It casts the
 * adapter's primary to CallObserver, so that field must hold one.
 */
package app.call;

/**
 * Posted by startStream: tells the call's observer (primary of the mode-10 adapter) that the stream
 * is ready for more messages.
 */
public final class CancelTask implements Runnable {
    private final app.codec.ReflectiveSocketAdapter adapter;

    public CancelTask(app.codec.ReflectiveSocketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        ((app.rpc.CallObserver) adapter.primary).onReady();
    }
}
