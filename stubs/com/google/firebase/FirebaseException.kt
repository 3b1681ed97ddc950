// Stand-in for Firebase's base exception: the error type its services report failures with.
package com.google.firebase

/**
 * An empty message is accepted here, whereas Firebase's constructor rejects it.
 */
open class FirebaseException(message: String) : Exception(message)
