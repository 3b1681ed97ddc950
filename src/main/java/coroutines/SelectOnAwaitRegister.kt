/*
 * Singleton function reference that registers a select clause for awaiting a JobSupport. With a
 * null select instance, it loops on the state until the job has finished or startInternal accepts
 * the start. A finished job ends in NullPointerException. An accepted start attaches a
 * SelectCancellationHandler for the deferred, then throws NullPointerException. A non-null select
 * instance throws ClassCastException.
 */
package coroutines

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to [JobSupport]'s `onAwaitInternalRegFunc`.
 */
internal class SelectOnAwaitRegister(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<JobSupport, Any?, Any?, Any?> {
    companion object {
        @JvmField
        val ON_AWAIT_REG_FUNC =
            SelectOnAwaitRegister(
                3, JobSupport::class.java, "onAwaitInternalRegFunc",
                "onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0
            )
    }

    override fun invoke(deferred: JobSupport, select: Any?, clause: Any?): Any? {
        // Only a null select instance passes the cast.
        if (select != null) {
            throw ClassCastException()
        }
        while (true) { // lock-free loop on state
            val state = deferred.state
            // For a finished job, a non-exceptional state is unboxed before the throw, and an
            // exceptional state is not.
            if (state !is Incomplete) {
                if (state !is CompletedExceptionally) {
                    state.unboxState()
                }
                // Selecting on the null instance fails.
                throw NullPointerException()
            }
            // Unlike the join variant, the handler is attached only after the loop exits.
            if (deferred.startInternal(state) >= 0) break
        }
        deferred.invokeOnCompletion(
            false, true, SelectCancellationHandler(
                deferred
            )
        )
        throw NullPointerException()
    }
}
