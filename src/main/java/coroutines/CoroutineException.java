/*
 * Unchecked exception with an optional message and cause. The int constructor ignores its argument
 * and acts like the no-argument one.
 */
package coroutines;

public final class CoroutineException extends java.lang.RuntimeException
{
	public CoroutineException() {
	}

	public CoroutineException(int _dummy_) {
	}

	public CoroutineException(@org.jetbrains.annotations.Nullable String message) {
		super(message);
	}

	public CoroutineException(@org.jetbrains.annotations.Nullable String message, @org.jetbrains.annotations.Nullable Throwable cause) {
		super(message, cause);
	}
}
