// Stand-in for Firestore's ListenerRegistration: the handle that stops a listener.
package com.google.firebase.firestore

interface ListenerRegistration {
    fun remove()
}
