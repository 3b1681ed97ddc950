/*
 * Chains two Firestore reads through callbacks. The query result received here decides whether to
 * start the second read, whose entries are filtered in a nested callback before the original
 * callback gets the list.
 */
package app.repository

import app.document.TimeSlotDocument
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import document.Session
import state.Success

/**
 * Receives a number's latest status entry. If the number was last online before the day began, the
 * day has no sessions; otherwise its status entries are read and those that began within the day
 * (86400 s from startOfTodaySeconds) go to callback as Success(ArrayList<Session>).
 */
class OnlineStatusHandler(
    val repository: NumberRepository,
    private val callback: (Any?) -> Unit,
    private val numberDocument: QueryDocumentSnapshot,
    private val startOfTodaySeconds: Double
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // Only the first document's online value is read. A query with no documents, or a value
        // that is not a number, gives the empty list.
        val lastOnline = (result as QuerySnapshot).firstOrNull()?.data?.get("online") as? Number
        if (lastOnline == null || lastOnline.toDouble() < startOfTodaySeconds) {
            callback(Success(ArrayList<Session>()))
            return
        }
        // The range is half-open. With a day start of 1000 the end is 87400, so a session starting
        // at 1000 counts and one starting at 87400 does not.
        val endOfDaySeconds = startOfTodaySeconds + 86400
        val daySessions: (Any?) -> Unit = { slots ->
            val sessions = ArrayList<Session>()
            @Suppress("UNCHECKED_CAST")
            for (document in (slots as Success<List<TimeSlotDocument>>).data) {
                val slot = document.timeSlot()
                if (slot.start >= startOfTodaySeconds && slot.start < endOfDaySeconds) {
                    // toLong drops fractional seconds, so 1500.9 becomes 1500. Only the start is
                    // checked, so a kept session may end after the day.
                    sessions.add(Session(slot.start.toLong(), slot.end.toLong()))
                }
            }
            callback(Success(sessions))
        }
        repository.firestore
            .collection("numbers")
            .document(numberDocument.id)
            .collection("status")
            .get()
            .addOnSuccessListener(VerificationTaskListener<Any>(RepositoryResultHandler(daySessions, 1), 0))
    }
}
