/*
 * Singleton function reference that registers a select clause for joining a JobSupport. invoke
 * accepts only a null select instance and loops on the job's state. It stops with
 * NullPointerException once the job is no longer Incomplete. When startInternal accepts the start,
 * it attaches a RegisterOnJoinHandler and then throws NullPointerException.
 */
package coroutines

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to [JobSupport]'s `registerSelectForOnJoin`.
 */
internal class RegisterSelectForOnJoin(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<JobSupport, Any?, Any?, Any?> {
    companion object {
        @JvmField
        val REGISTER_ON_JOIN =
            RegisterSelectForOnJoin(
                3, JobSupport::class.java, "registerSelectForOnJoin",
                "registerSelectForOnJoin(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0
            )
    }

    override fun invoke(coroutine: JobSupport, select: Any?, param: Any?): Any? {
        // Only a null select instance passes the cast.
        if (select != null) {
            throw ClassCastException()
        }
        // The state is read again on each pass; a negative startInternal result sends the loop
        // round again.
        while (true) { // lock-free loop on state
            val state = coroutine.state
            // Selecting on the null instance fails.
            if (state !is Incomplete) { throw NullPointerException() }
            // The false and true arguments are JobSupport's onCancelling and invokeImmediately
            // flags.
            if (coroutine.startInternal(state) >= 0) {
                coroutine.invokeOnCompletion(
                    false,
                    true,
                    RegisterOnJoinHandler()
                ); break
            }
        }
        throw NullPointerException()
    }
}
