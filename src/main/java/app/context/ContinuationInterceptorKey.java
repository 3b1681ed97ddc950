/*
 * Stateless key whose one shared INSTANCE serves for context lookups.
 */
package app.context;

public final class ContinuationInterceptorKey implements CoroutineKey {
    public static final ContinuationInterceptorKey INSTANCE = new ContinuationInterceptorKey();
}
