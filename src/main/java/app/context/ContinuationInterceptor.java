/*
 * Context element that wraps a continuation and later releases the wrapper.
 */
package app.context;

public interface ContinuationInterceptor extends ContextElement {
    Continuation2 interceptContinuation(Continuation2 continuation);

    void releaseInterceptedContinuation(Continuation2 continuation);
}
