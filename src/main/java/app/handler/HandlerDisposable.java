/*
 * Disposing calls removeCallbacks with the stored task on the holder's handler. The host and the
 * task are fixed at construction.
 */
package app.handler;

import coroutines.DisposableHandle;
import coroutines.DisposeTask;

public final class HandlerDisposable implements DisposableHandle
{
	public final HandlerHolder host;

	public final DisposeTask action;

	@Override
	public final void dispose() { host.handler.removeCallbacks(action); }

	public HandlerDisposable(HandlerHolder host, DisposeTask action) {
		this.host = host;
		this.action = action;
	}
}
