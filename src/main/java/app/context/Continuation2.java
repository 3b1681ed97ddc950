/*
 * Receiver of an outcome, paired with the context it runs in.
 */
package app.context;

public interface Continuation2 {

    CoroutineContext getContext();

    void resumeWith(Object result);
}
