package com.app.corelog.ui.analysis.analysisList

/**
 * A number the user tracks, from users/{id}/numbers: the person's name, the phone and when it was
 * added (epoch seconds). document_id is the document's own id.
 */
data class Number(
    val name: String = "",
    val phone: String = "",
    val timestamp: Long = 0,
    val document_id: String = ""
)
