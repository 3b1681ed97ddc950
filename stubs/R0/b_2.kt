// Stand-in for transport-runtime's SynchronizationGuard.CriticalSection (obfuscated R0.b_2): work run while the event store is guarded.
package R0

fun interface b_2<T> {
    fun execute(): T
}
