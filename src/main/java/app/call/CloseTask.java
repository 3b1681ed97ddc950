/*
 * Captures a close status and its trailers when built and replays them to the observer when run.
 * The close is therefore delivered on whichever executor runs the task.
 */
package app.call;

/**
 * Tells the call's observer (primary of the mode-10 adapter) that the call closed.
 */
public final class CloseTask implements Runnable {
    private final app.codec.ReflectiveSocketAdapter adapter;
    private final app.rpc.CallStatus status;
    private final app.rpc.Metadata headers;

    public CloseTask(app.codec.ReflectiveSocketAdapter adapter, app.rpc.CallStatus status, app.rpc.Metadata headers) {
        this.adapter = adapter;
        this.status = status;
        this.headers = headers;
    }

    @Override
    public void run() {
        ((app.rpc.CallObserver) adapter.primary).onClose(status, headers);
    }
}
