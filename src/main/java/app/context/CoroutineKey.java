package app.context;

/**
 * Identifies an element of a coroutine context; a context holds at most one element per key.
 */
public interface CoroutineKey {
}
