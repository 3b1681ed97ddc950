/*
 * A single-argument function whose behavior is chosen by kind, with target as the captured value.
 * Kind 0 resumes a continuation with Unit and ignores the throwable. Kind 1 disposes a handle.
 * Kinds 2 and 4 build an index-based "name: value" string, and kinds 3, 5 and 6 store the
 * argument. Kind 7 renders a collection element, kind 8 calls a function, and any other kind
 * returns a substring.
 */
package wrappers

import P3.Q_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.DisposableHandle
import kotlin.jvm.internal.Ref

class MultiCaseFunction(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val cont = target as Continuation<Any?>
                val error = p1 as Throwable
                val result = Unit
                // The throwable is not passed on; the continuation always resumes successfully.
                cont.resumeWith(Result.success(result))
                return result
            }
            1 -> {
                val handle = target as DisposableHandle
                val error = p1 as Throwable
                handle.dispose()
                return Unit
            }
            2 -> {
                val desc = target as N3.g_2
                val index = (p1 as Number).toInt()
                // Reads the same index from both f and g, so an index out of range for either one
                // throws.
                return desc.f[index] + ": " + desc.g[index].a()
            }
            3 -> {
                val proxy = target as P3.v_2
                val builder = p1 as N3.a_2
                builder.b = proxy.c
                return Unit
            }
            4 -> {
                val descriptor = target as Q_2
                val index = (p1 as Number).toInt()
                return descriptor.e_2[index] + ": " + descriptor.i(index).a()
            }
            5 -> {
                val buffer = target as R3.r_2
                val key = p1 as Q3.l_2
                buffer.L(key, buffer.a.last() as String)
                return Unit
            }
            6 -> {
                val ref = target as Ref.ObjectRef<Q3.l_2>
                val value = p1 as Q3.l_2
                ref.element = value
                return Unit
            }
            7 -> {
                // Compares by identity, so a collection that contains itself prints a placeholder
                // instead of recursing. A null element gives "null".
                return if (p1 === target) "(this Collection)" else p1.toString()
            }
            8 -> {
                val method = target as () -> Any?
                return method()
            }
            else -> {
                val str = target as String
                val range = p1 as IntRange
                // substring with an IntRange includes both ends: 0..2 of "hello" gives "hel".
                return str.substring(range)
            }
        }
    }
}
