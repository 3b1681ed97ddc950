// Stand-in for Firebase Installations: assigns the installation id on first registration.
package com.google.firebase.installations

import java.util.UUID

class FirebaseInstallations {
    var id: String? = null

    companion object {
        @JvmStatic
        fun d(installations: FirebaseInstallations) {
            // The id is a UUID here, whereas Firebase assigns a 22-character FID.
            if (installations.id == null) installations.id = UUID.randomUUID().toString()
        }
    }
}
