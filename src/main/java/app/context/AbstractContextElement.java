/*
 * Base for a context that is one keyed element: it stores the key given at construction and passes
 * itself to the CoroutineContextKt helpers for fold, get, minusKey and plus.
 */
package app.context;

import kotlin.jvm.functions.Function2;

public abstract class AbstractContextElement implements ContextElement {
    private final CoroutineKey key;

    public AbstractContextElement(CoroutineKey key) {
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2 operation) {
        // The helper's result is cast unchecked to R, so a mismatched operation fails only where
        // the caller uses the value.
        return (R) CoroutineContextKt.fold(this, initial, operation);
    }

    @Override
    public ContextElement get(CoroutineKey targetKey) {
        return CoroutineContextKt.get(this, targetKey);
    }

    @Override
    public CoroutineKey getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineKey targetKey) {
        return CoroutineContextKt.minusKey(this, targetKey);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContextKt.plus(this, context);
    }
}
