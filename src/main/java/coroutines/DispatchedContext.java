/*
 * limitedParallelism checks the value through CoroutineSupport.check and then returns this same
 * dispatcher.
 */
package coroutines;

public abstract class DispatchedContext extends CoroutineDispatcher
{
	@Override
	public /*open*/CoroutineDispatcher limitedParallelism(int parallelism)
	{
		CoroutineSupport.check(parallelism);
		return this;
	}
}
