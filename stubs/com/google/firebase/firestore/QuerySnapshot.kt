// Stand-in for Firestore's QuerySnapshot: the documents a query matched, in query order.
package com.google.firebase.firestore

class QuerySnapshot internal constructor(private val matched: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {

    val documents: List<DocumentSnapshot> get() = matched

    val isEmpty: Boolean get() = matched.isEmpty()

    override fun iterator(): Iterator<QueryDocumentSnapshot> = matched.iterator()

    fun <T> toObjects(clazz: Class<T>): List<T> = matched.map { it.toObject(clazz)!! }
}
