/*
 * Keyed collection of elements that can be folded, queried, reduced by key or merged.
 */
package app.context;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    <R> R fold(R initial, Function2 operation);

    ContextElement get(CoroutineKey key);

    CoroutineContext minusKey(CoroutineKey key);

    CoroutineContext plus(CoroutineContext context);
}
