package coroutine

import app.context.Continuation
import app.context.ContinuationInterceptor
import app.context.ContinuationInterceptorKey
import app.context.CoroutineContext

/**
 * Caches the interceptor's wrapper once; after release the cache holds a marker instead.
 */
abstract class ContinuationImpl : BaseContinuationImpl {
    private val _context: CoroutineContext?
    @Transient
    private var intercepted: Continuation<Any?>? = null

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        this._context = context
    }

    /**
     * A null completion leaves the context null, so reading context later throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /**
     * Throws NullPointerException when built without a context.
     */
    override fun getContext(): CoroutineContext =
        _context!!

    // Asks the context's interceptor once and caches the result; falls back to this continuation
    fun intercepted(): Continuation<Any?> {
        return intercepted ?: ((context[ContinuationInterceptorKey.INSTANCE] as ContinuationInterceptor?)?.interceptContinuation(this) ?: this).also { intercepted = it }
    }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // No release when no interceptor wrapped this; otherwise the interceptor must still be in
        // the context.
        if (intercepted != null && intercepted !== this) {
            (context[ContinuationInterceptorKey.INSTANCE] as ContinuationInterceptor).releaseInterceptedContinuation(intercepted)
        }
        // Marks the continuation as released so it is not handed back again
        this.intercepted = CoroutineStateMarker.RELEASED
    }
}
