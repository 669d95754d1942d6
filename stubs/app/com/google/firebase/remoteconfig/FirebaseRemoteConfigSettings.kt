// Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig.kt beside this file).
package com.google.firebase.remoteconfig

/**
 * Unlike the library's settings, this stub holds no fetch timeout.
 */
class FirebaseRemoteConfigSettings private constructor(builder: Builder) {
    val minimumFetchIntervalInSeconds: Long = builder.minimumFetchIntervalInSeconds

    class Builder {
        internal var minimumFetchIntervalInSeconds = 12 * 60 * 60L

        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder {
            require(duration >= 0) {
                "Minimum interval between fetches has to be a non-negative number. $duration is an invalid argument"
            }
            minimumFetchIntervalInSeconds = duration
            return this
        }

        fun build() = FirebaseRemoteConfigSettings(this)
    }
}
