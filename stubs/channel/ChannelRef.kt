// Stand-in for gRPC's reference to a managed channel.
package channel

class ChannelRef(val managedChannel: Any)
