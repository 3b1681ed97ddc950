package document

/**
 * A user in the Firestore "users" collection, as the login lookup reads it.
 */
data class UserDocument(
    val device_id: String? = null,
    val document_id: String? = null
)
