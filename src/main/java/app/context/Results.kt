/*
 * Represents a failure as a Failure object inside an untyped result, so any value that is not a
 * Failure counts as success.
 */
package app.context

import java.io.Serializable

/**
 * A failed result: a continuation is resumed with this in place of a value.
 */
class Failure(@JvmField val exception: Throwable) : Serializable

/**
 * Builds and reads the untyped results that continuations are resumed with.
 */
object Results {
    /**
     * Only wraps the exception without throwing it; throwOnFailure later rethrows the same
     * exception.
     */
    @JvmStatic
    fun createFailure(exception: Throwable): Any = Failure(exception)

    /**
     * Throws the exception of a failed result; any other result passes.
     */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Failure) throw result.exception
    }
}
