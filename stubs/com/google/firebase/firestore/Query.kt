// Stand-in for Firestore's Query: equality filters, field ordering and a limit over one collection.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    private val collectionPath: String,
    private val filters: List<Pair<String, Any?>> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList(),
    private val max: Long = Long.MAX_VALUE
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun whereEqualTo(field: String, value: Any?): Query =
        Query(firestore, collectionPath, filters + (field to value), orders, max)

    /** Documents without [field] drop out, as in Firestore; ties keep document-id order. */
    @JvmOverloads
    fun orderBy(field: String, direction: Direction = Direction.ASCENDING): Query =
        Query(firestore, collectionPath, filters, orders + (field to direction), max)

    /**
     * A zero limit gives no documents here, whereas Firestore rejects any limit below one.
     */
    fun limit(limit: Long): Query = Query(firestore, collectionPath, filters, orders, limit)

    /**
     * Any mix of filters and orders runs here, whereas Firestore fails an equality filter with
     * orderBy on another field until a composite index exists.
     */
    fun get(): Task<QuerySnapshot> {
        val matched = firestore.list(collectionPath)
            .filter { (_, data) -> filters.all { (f, v) -> data.containsKey(f) && same(data[f], v) } }
            .filter { (_, data) -> orders.all { data.containsKey(it.first) } }
            .sortedWith { a, b -> order(a, b) }
            .take(minOf(max, Int.MAX_VALUE.toLong()).toInt())
            .map { (path, data) -> QueryDocumentSnapshot(DocumentReference(firestore, path), data) }
        return Tasks.forResult(QuerySnapshot(matched))
    }

    private fun order(a: Pair<String, Map<String, Any?>>, b: Pair<String, Map<String, Any?>>): Int {
        for ((field, direction) in orders) {
            val c = compare(a.second[field], b.second[field])
            if (c != 0) return if (direction == Direction.DESCENDING) -c else c
        }
        return a.first.compareTo(b.first)
    }

    private fun same(a: Any?, b: Any?): Boolean =
        if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

    // Firestore's order across types: null, booleans, numbers, strings, then the rest
    private fun rank(v: Any?): Int = when (v) { null -> 0; is Boolean -> 1; is Number -> 2; is String -> 3; else -> 4 }

    @Suppress("UNCHECKED_CAST")
    private fun compare(a: Any?, b: Any?): Int = when {
        a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
        a is Comparable<*> && b != null && a.javaClass == b.javaClass -> (a as Comparable<Any>).compareTo(b)
        else -> rank(a) - rank(b)
    }
}
