// Stand-in for FirebaseRemoteConfigSettings: how long a fetched config stays fresh.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        // Remote Config's own default: twelve hours
        private var minimumFetchIntervalInSeconds = 43_200L

        /**
         * Negative values pass here, whereas Remote Config throws IllegalArgumentException for
         * them.
         */
        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder =
            apply { minimumFetchIntervalInSeconds = duration }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
