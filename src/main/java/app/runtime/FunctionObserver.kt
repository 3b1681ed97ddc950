/*
 * Adapts a plain (Any?) -> Unit function into a LiveData Observer that forwards each changed value
 * to it. equals and hashCode use the wrapped function, so two wrappers of the same function are
 * equal.
 */
package app.runtime

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    // Variant index; every variant behaves the same.
    private val index: Int,
    private val `function`: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    public override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    public override fun getFunctionDelegate(): Function<*> = `function`

    public override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    public override fun onChanged(value: Any?) {
        `function`.invoke(value)
    }
}
