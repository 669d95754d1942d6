/*
 * Sets up Firebase Remote Config when the repository is built, then lets callers pull new values.
 * The init block applies a five-minute minimum fetch interval and reads key/value entries from the
 * defaults XML resource into a map, which it registers as in-app defaults. Neither
 * setConfigSettingsAsync nor setDefaultsAsync is awaited, so construction does not wait for them.
 * fetch and fetchAndActivate behave the same: each suspends until the fetch-and-activate task ends
 * and reports success as a Boolean.
 */
package app.repository

import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.oblelia.canliskor.R
import kotlinx.coroutines.tasks.await
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.TimeUnit

class RemoteConfigRepository(
    val remoteConfig: FirebaseRemoteConfig
) {

    init {
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // Five minutes converts to 300 seconds, so the negative check below cannot fail with this
        // constant.
        val minimumFetchInterval = TimeUnit.MINUTES.toSeconds(5L)
        if (minimumFetchInterval < 0L) {
            throw IllegalArgumentException(
                "Minimum interval between fetches has to be a non-negative number. " +
                    minimumFetchInterval + " is an invalid argument"
            )
        }
        settingsBuilder.setMinimumFetchIntervalInSeconds(minimumFetchInterval)
        val configSettings = settingsBuilder.build()

        remoteConfig.setConfigSettingsAsync(configSettings)

        // Read the key/value entries of the defaults XML resource
        val defaults = HashMap<String, String>()
        try {
            val resources = FirebaseApp.getInstance().applicationContext.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                // The parser walks events in order: a START_TAG remembers the tag name, TEXT under
                // a key or value tag is stored as that part, and the END_TAG of an entry commits
                // the pair.
                val xml = resources.getXml(R.xml.default_configs)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // A pair is committed only when both key and value were seen, and both are
                        // then cleared so the next entry starts empty; a repeated key overwrites
                        // the earlier value.
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            key = null
                            value = null
                        }
                        // Clearing the tag name on every end tag keeps whitespace text between
                        // tags from being taken as a key or value.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (exception: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", exception)
        } catch (exception: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", exception)
        }

        // The JSONObject only checks that the map converts; defaults are registered only when it
        // succeeds, and entries read before a parse error are still registered.
        val defaultsContainer = try {
            JSONObject(defaults as Map<*, *>)
        } catch (exception: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", exception)
            null
        }

        defaultsContainer?.let { remoteConfig.setDefaultsAsync(defaults) }
    }

    suspend fun fetchAndActivate() = fetch()

    suspend fun fetch() =
        try {
            // await suspends until the task completes and throws if it failed, which the catch
            // turns into false.
            remoteConfig.fetchAndActivate().await()
            true
        } catch (exception: Exception) {
            Timber.e(exception)
            false
        }

}
