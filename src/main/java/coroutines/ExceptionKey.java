/*
 * Stateless key class whose one static instance names the handler in contexts.
 */
package coroutines;

import app.context.CoroutineKey;

public final class ExceptionKey implements CoroutineKey
{
	/**
	 * Single shared instance, used as the context key of the uncaught exception handler.
	 */
	public static final ExceptionKey key = new ExceptionKey();
}
