package coroutines;

import app.context.Continuation2;
import app.context.CoroutineContext;

import support.CoroutineSupport;

import continuations.ContinuationFactory;

import dispatchers.CoroutineDispatchers;

import parsing.ImageParserUtils;

import functions.Function2;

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
			// A failure while starting becomes this coroutine's result first, and is then rethrown
			// to the caller of onStart.
			resumeWith(ImageParserUtils.createFailure(exception));
			throw exception;
		}
	}
}
