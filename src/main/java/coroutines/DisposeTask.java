package coroutines;

/**
 * A task posted to a handler whose pending run a {@link DisposableHandle} can take back.
 */
public interface DisposeTask extends Runnable
{
}
