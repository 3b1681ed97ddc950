// Stand-in for Firestore's DocumentSnapshot and QueryDocumentSnapshot: a copy of one document as read.
package com.google.firebase.firestore

open class DocumentSnapshot internal constructor(val reference: DocumentReference, private val fields: Map<String, Any?>?) {

    val id: String get() = reference.id

    /** The document's fields, or null when it does not exist. */
    open val data: Map<String, Any?>? get() = fields?.let { HashMap(it) }

    fun exists(): Boolean = fields != null

    fun getString(field: String): String? = fields?.get(field) as String?

    /** Maps the fields onto [valueType]'s fields by name, the way Gson does. */
    fun <T> toObject(valueType: Class<T>): T? =
        fields?.let { FirebaseFirestore.gson.fromJson(FirebaseFirestore.gson.toJsonTree(it), valueType) }
}

class QueryDocumentSnapshot internal constructor(reference: DocumentReference, fields: Map<String, Any?>) :
    DocumentSnapshot(reference, fields) {

    override val data: Map<String, Any?> get() = super.data!!
}
