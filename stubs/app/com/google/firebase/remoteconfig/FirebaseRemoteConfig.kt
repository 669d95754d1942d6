// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry
// here serves: only the client members that the app calls. It fetches its key/values as one JSON
// object from the URL in the remote.config.url system property (the scores stand-in's /config),
// honours the minimum fetch interval, and answers from the in-app defaults until a fetch is
// activated. Tasks are the real play-services-tasks ones.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {
    private val defaults = ConcurrentHashMap<String, String>()

    @Volatile
    private var activated: Map<String, String> = emptyMap()

    @Volatile
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    @Volatile
    private var lastFetchMillis = 0L

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> =
        Tasks.call(EXECUTOR) { this.settings = settings; null }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> =
        Tasks.call(EXECUTOR) { defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }; null }

    /**
     * Fetches unless the last fetch is younger than the minimum interval, then activates what it
     * got. The task's value tells whether the active values changed; a failed fetch fails it.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.call(EXECUTOR) {
        val now = System.currentTimeMillis()
        if (lastFetchMillis != 0L && now - lastFetchMillis < settings.minimumFetchIntervalInSeconds * 1000) {
            false
        } else {
            val fetched = fetch()
            lastFetchMillis = now
            val changed = fetched != activated
            activated = fetched
            changed
        }
    }

    fun getString(key: String): String = activated[key] ?: defaults[key] ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in TRUE_VALUES

    private fun fetch(): Map<String, String> {
        val url = URL(System.getProperty("remote.config.url", "https://scores.example/config"))
        val connection = url.openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("Remote config fetch failed with HTTP ${connection.responseCode}")
            }
            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            return json.keys().asSequence().associateWith { json.getString(it) }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val EXECUTOR = Executors.newCachedThreadPool()
        // FirebaseApp equals by name; each app object gets its own instance.
        private val instances = IdentityHashMap<FirebaseApp, FirebaseRemoteConfig>()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        @Synchronized
        fun getInstance(app: FirebaseApp): FirebaseRemoteConfig =
            instances.getOrPut(app) { FirebaseRemoteConfig() }
    }
}
