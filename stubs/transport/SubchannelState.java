// Stand-in for gRPC's InternalSubchannel state: its executor, active transport and scheduled shutdown.
package transport;

import java.util.concurrent.Executor;

public class SubchannelState {
	public final Executor executor;

	public ManagedTransport activeTransport;

	public Object scheduledShutdown;

	public SubchannelState(Executor executor)
	{
		this.executor = executor;
	}
}
