// Stand-in for Cloud Firestore: a working document store held in memory for the app's process.
package com.google.firebase.firestore

import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import java.util.Random

class FirebaseFirestore private constructor(private val app: FirebaseApp) {

    // Full document path ("users/abc", "numbers/x/status/y") -> its fields
    private val documents = HashMap<String, Map<String, Any?>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    fun batch(): WriteBatch = WriteBatch(this)

    /** Runs [block] on the documents while no other read or write can interleave. */
    internal fun <T> locked(block: (MutableMap<String, Map<String, Any?>>) -> T): T =
        synchronized(documents) { block(documents) }

    /** The documents directly inside [collectionPath], as (path, fields). */
    internal fun list(collectionPath: String): List<Pair<String, Map<String, Any?>>> = locked { docs ->
        docs.filterKeys { it.substringBeforeLast('/') == collectionPath }.map { it.key to it.value }
    }

    companion object {
        private var shared: FirebaseFirestore? = null
        private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        private val random = Random()
        internal val gson = Gson()

        /** The store of the current default app. */
        @JvmStatic
        fun getInstance(): FirebaseFirestore = synchronized(this) {
            val app = FirebaseApp.getInstance()
            // A new default app starts an empty store, whereas Firestore's data outlives the
            // process.
            shared?.takeIf { it.app === app } ?: FirebaseFirestore(app).also { shared = it }
        }

        internal fun autoId(): String = String(CharArray(20) { ALPHABET[random.nextInt(ALPHABET.length)] })

        /** A map is stored as its entries, any other object as its fields (as Gson sees them). */
        @Suppress("UNCHECKED_CAST")
        internal fun fields(data: Any): Map<String, Any?> =
            if (data is Map<*, *>) data.entries.associate { it.key.toString() to it.value }
            else gson.fromJson(gson.toJsonTree(data), Map::class.java) as Map<String, Any?>
    }
}
