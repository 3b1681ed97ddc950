// Stand-in for Firestore's DocumentReference: reads and writes one document of the in-memory store.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(internal val firestore: FirebaseFirestore, val path: String) {

    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String): CollectionReference = CollectionReference(firestore, "$path/$collectionPath")

    /** Replaces the whole document with [data] (a map, or an object whose fields are stored). */
    fun set(data: Any): Task<Void> {
        val fields = FirebaseFirestore.fields(data)
        firestore.locked { it[path] = fields }
        return Tasks.forResult(null)
    }

    /** Changes one field of an existing document; fails with NOT_FOUND when there is none. */
    fun update(field: String, value: Any?): Task<Void> = firestore.locked { docs ->
        val old = docs[path]
        if (old == null) {
            Tasks.forException(FirebaseFirestoreException("No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND))
        } else {
            // The field name is a plain key here, whereas Firestore reads dots as a path into
            // nested maps.
            docs[path] = old + (field to value)
            Tasks.forResult(null)
        }
    }

    /** Removes the document (its sub-collections stay, as in Firestore). */
    fun delete(): Task<Void> {
        firestore.locked { it.remove(path) }
        return Tasks.forResult(null)
    }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(this, firestore.locked { it[path] }))
}
