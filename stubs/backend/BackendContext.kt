// Stand-in for transport-runtime's TransportContext: the backend an event goes to, its extras and its priority.
package backend

import codec.PriorityCodes

class BackendContext(val backendName: String, val extras: ByteArray?, val priority: PriorityCodes)
