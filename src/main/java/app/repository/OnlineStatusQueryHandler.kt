/*
 * For each document in a numbers query, fetches the newest entry of that number's status
 * subcollection and hands the result to an OnlineStatusHandler through TaskDispatcher kind 27. The
 * handler receives the repository, the original callback, the matched document and the
 * start-of-today seconds. Each document starts its own independent query. An empty snapshot starts
 * none, so nothing downstream runs.
 */
package app.repository

import app.runtime.TaskDispatcher
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot

class OnlineStatusQueryHandler(
    val repository: NumberRepository,
    private val callback: (Any?) -> Unit,
    private val startOfTodaySeconds: Double
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val numbersQuerySnapshot = result as QuerySnapshot

        for (numberDocument in numbersQuerySnapshot) {
            val numberId = numberDocument.id

            // Descending order on "online" with limit(1) yields at most one status document, the
            // one with the highest "online" value.
            repository.firestore
                .collection("numbers")
                .document(numberId)
                .collection("status")
                .orderBy("online", Query.Direction.DESCENDING)
                .limit(1)
                .get()
                .addOnSuccessListener(
                    TaskDispatcher(
                        OnlineStatusHandler(repository, callback, numberDocument, startOfTodaySeconds),
                        27
                    )
                )
        }
    }
}
