// Stand-in for Firestore's CollectionReference: a query over all documents of one collection path.
package com.google.firebase.firestore

class CollectionReference internal constructor(firestore: FirebaseFirestore, val path: String) :
    Query(firestore, path) {

    val id: String get() = path.substringAfterLast('/')

    /** A reference to a new document with a fresh random id. */
    fun document(): DocumentReference = document(FirebaseFirestore.autoId())

    /**
     * Unlike Firestore, any path passes here, even an empty or uneven one.
     */
    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$path/$documentPath")
}
