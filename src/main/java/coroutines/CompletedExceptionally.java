/*
 * Keeps the cause of an exceptional completion together with a handled flag. The flag is stored as
 * 0 or 1 in a volatile int that handledUpdater changes atomically. toString prints the class name
 * and the cause, for example CompletedExceptionally[java.io.IOException].
 */
package coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class CompletedExceptionally
{
	public final Throwable cause;

	private volatile int _handled; // atomic, updated through handledUpdater

	public CompletedExceptionally(boolean handled, Throwable cause) {
		this.cause = cause;
		_handled = handled ? 1 : 0;
	}

	@Override public final String toString() {
		return getClass().getSimpleName() + "[" + cause + "]";
	}

	public static final AtomicIntegerFieldUpdater handledUpdater;

	static {
		handledUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally.class, "_handled");
	}

}
