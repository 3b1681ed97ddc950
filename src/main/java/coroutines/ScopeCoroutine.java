/*
 * Coroutine whose body is turned into a continuation from the block at construction. onStart
 * intercepts that continuation and starts it on the Unconfined dispatcher. If starting throws, the
 * coroutine is resumed with that failure and the exception is rethrown to the caller.
 */
package coroutines;

import app.context.Continuation2;
import app.context.CoroutineContext;

import app.coroutines.ContinuationFactory;

import app.context.Results;

import kotlin.jvm.functions.Function2;

public final class ScopeCoroutine extends AbstractCoroutine
{
	public final Continuation2 completion;

	public ScopeCoroutine(CoroutineContext context, Function2 block)
	{
		super(context, false);

		completion = ContinuationFactory.create(this, this, block);
	}

	@Override public final void onStart() {
		Continuation2 continuation = completion;
		try {
			CoroutineSupport.start(ContinuationFactory.intercepted(continuation), CoroutineDispatchers.Unconfined, null);
		} catch (final java.lang.Throwable exception) {
			resumeWith(Results.createFailure(exception));
			throw exception;
		}
	}
}
