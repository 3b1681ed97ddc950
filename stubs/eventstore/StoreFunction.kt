// Stand-in for transport-runtime's SQLiteEventStore.Function: a step applied to a database result.
package eventstore

fun interface StoreFunction<T, U> {
    fun apply(input: T): U
}
