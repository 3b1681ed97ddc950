// Stand-in for FirebaseFirestoreException: a failed Firestore operation and its status code.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class FirebaseFirestoreException(message: String, val code: Code) : FirebaseException(message) {
    /**
     * Only NOT_FOUND exists here, whereas Firestore's Code has every status from OK to
     * UNAUTHENTICATED.
     */
    enum class Code { NOT_FOUND }
}
