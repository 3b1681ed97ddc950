/*
 * Singleton function reference that turns a deferred's final state into the value a select clause
 * yields.
 */
package coroutines

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to [JobSupport]'s `onAwaitInternalProcessResFunc`.
 */
internal class SelectProcessResult(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<JobSupport, Any?, Any?, Any?> {
    companion object {
        @JvmField
        val PROCESS_RES_FUNC =
            SelectProcessResult(
                3, JobSupport::class.java, "onAwaitInternalProcessResFunc",
                "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0
            )
    }

    /**
     * An exceptional completion rethrows its stored cause; any other result, including null, is
     * returned as it is, so a deferred completed with 42 yields 42.
     */
    override fun invoke(job: JobSupport, ignoredParam: Any?, result: Any?): Any? = when (result) {
        is CompletedExceptionally -> throw result.cause
        else -> result
    }
}
