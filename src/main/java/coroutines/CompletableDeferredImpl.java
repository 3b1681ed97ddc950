package coroutines;

import app.context.Continuation2;
import app.coroutines.CoroutineSingletons;

public final class CompletableDeferredImpl extends JobSupport implements CompletableDeferred
{
	/**
	 Completes this deferred exceptionally with the given exception.
	 */
	public final boolean completeExceptionally(final Throwable ex) {
		// The false flag records the failure as not yet handled; the result of makeCompleting is
		// returned unchanged.
		return makeCompleting(new CompletedExceptionally(false, ex));
	}

	@Override
	public final Object await(Continuation2 continuation)
	{
		Object result = awaitInternal(continuation); // should either return result or suspend
		// The suspension marker goes straight back so the caller suspends; any other value is the
		// result.
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED;
		return result;
	}

	public CompletableDeferredImpl(boolean active) {
		super(active);
	}
}
