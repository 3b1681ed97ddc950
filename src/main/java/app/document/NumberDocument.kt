package app.document

/**
 * A tracked phone number in the Firestore "numbers" collection.
 */
data class NumberDocument(
    val phone: String? = null,
    val timestamp: Long = 0,
    val document_id: String? = null
)
