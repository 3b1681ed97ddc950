// Stand-in name (obfuscated J0.r_2) for transport-runtime's TransportContext, written once as backend.BackendContext.
package J0

typealias r_2 = backend.BackendContext
