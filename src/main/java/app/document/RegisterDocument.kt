package app.document

/**
 * A user in the Firestore "users" collection, found by the id of the device that registered it.
 */
data class RegisterDocument(
    val device_id: String? = null,
    val document_id: String? = null
)
