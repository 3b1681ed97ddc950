/*
 * Carries either headers or a message source, depending on which constructor was used, and
 * delivers it to the observer when run on an executor.
 */
package app.call;

/**
 * Hands received headers, or a message source, to the call's observer (primary of the mode-10
 * adapter).
 */
public final class HeadersTask implements Runnable {
    private final app.codec.ReflectiveSocketAdapter adapter;
    private final app.rpc.Metadata headers;
    private final app.bitmap.MessageSource messageSource;

    public HeadersTask(app.codec.ReflectiveSocketAdapter adapter, app.rpc.Metadata headers) {
        this.adapter = adapter;
        this.headers = headers;
        this.messageSource = null;
    }

    public HeadersTask(app.codec.ReflectiveSocketAdapter adapter, app.bitmap.MessageSource messageSource) {
        this.adapter = adapter;
        this.headers = null;
        this.messageSource = messageSource;
    }

    @Override
    public void run() {
        app.rpc.CallObserver observer = (app.rpc.CallObserver) adapter.primary;
        // The branch depends on which field is non-null. A non-null messageSource means a message;
        // otherwise headers are delivered, and those may themselves be null.
        if (messageSource != null) {
            observer.onMessage(messageSource);
        } else {
            observer.onHeaders(headers);
        }
    }
}
