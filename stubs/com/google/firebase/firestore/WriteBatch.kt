// Stand-in for Firestore's WriteBatch: writes collected and applied together on commit.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {

    private val writes = ArrayList<Pair<String, Map<String, Any?>>>()

    fun set(documentRef: DocumentReference, data: Any): WriteBatch {
        writes.add(documentRef.path to FirebaseFirestore.fields(data))
        return this
    }

    /**
     * Recommitting works here, whereas Firestore throws after the first commit.
     */
    fun commit(): Task<Void> {
        firestore.locked { docs -> writes.forEach { (path, fields) -> docs[path] = fields } }
        return Tasks.forResult(null)
    }
}
