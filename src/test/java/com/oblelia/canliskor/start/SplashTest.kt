/*
 * Checks the splash start path that MainActivity runs before the results: a failing server leads
 * to an error screen, and a config value can force an update. Whether the error screen shows the
 * general or the network variant depends on whether the connectivity manager reports an active
 * network. Each start attempt fetches config first, so counting "config" requests counts attempts,
 * and a later "filters" request shows the start got past config. failing and the config map are
 * set before launch because the start reads them at once.
 */
package com.oblelia.canliskor.start

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.oblelia.canliskor.R
import com.oblelia.canliskor.testutil.ScoresServerRule
import com.oblelia.canliskor.testutil.clickComposeText
import com.oblelia.canliskor.testutil.composeTexts
import com.oblelia.canliskor.testutil.currentDestinationId
import com.oblelia.canliskor.testutil.pump
import com.oblelia.canliskor.testutil.waitFor
import com.oblelia.canliskor.ui.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @get:Rule
    val scores = ScoresServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun text(id: Int) = context.getString(id)

    /**
     * Both the destination and the retry text are required, because the navigation can switch
     * before Compose has drawn the screen.
     */
    private fun waitForErrorScreen(activity: MainActivity) = waitFor(activity, "the error screen") {
        currentDestinationId(activity) == R.id.errorFragment && text(R.string.error_screen_retry) in composeTexts(activity)
    }

    private fun waitForResults(activity: MainActivity) =
        waitFor(activity, "the results") { currentDestinationId(activity) == R.id.resultsFragment }

    @Test
    fun failedStartOnlineShowsTheGeneralErrorWhoseBackAndRetryBothStartOver() {
        scores.server.failing = true
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val first = scenario.current()
            waitForErrorScreen(first)
            val texts = composeTexts(first)
            assertTrue(texts.toString(), text(R.string.general_error_screen_title) in texts)
            assertTrue(texts.toString(), text(R.string.general_error_screen_text) in texts)
            // Online, the network variant's title must not appear.
            assertFalse(texts.toString(), text(R.string.network_error_screen_title) in texts)

            // Back returns to the splash, which tries again (and fails again).
            clickComposeText(first, text(R.string.error_screen_back))
            assertEquals(R.id.splashFragment, currentDestinationId(first))
            waitForErrorScreen(first)
            // Two config requests were made: the first start and the one after back.
            assertEquals(2, scores.server.requests.count { it == "config" })

            // Retry starts over (with the server working again) and reaches the results.
            scores.server.failing = false
            clickComposeText(first, text(R.string.error_screen_retry))
            pump(first)
            // The activity is read from the scenario again instead of reusing first.
            waitForResults(scenario.current())
            // The retry made a third config request.
            assertEquals(3, scores.server.requests.count { it == "config" })
        }
    }

    @Test
    fun failedStartOfflineShowsTheNetworkErrorWhoseButtonsStayWithAToast() {
        scores.server.failing = true
        // A null active network makes the app treat the failure as offline.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = scenario.current()
            waitForErrorScreen(activity)
            val texts = composeTexts(activity)
            assertTrue(texts.toString(), text(R.string.network_error_screen_title) in texts)
            assertTrue(texts.toString(), text(R.string.network_error_screen_text) in texts)

            clickComposeText(activity, text(R.string.error_screen_back))
            pump(activity)
            // Offline, back shows a toast with the network title and stays on the error screen.
            assertEquals(text(R.string.network_error_screen_title), ShadowToast.getTextOfLatestToast())
            assertEquals(R.id.errorFragment, currentDestinationId(activity))

            clickComposeText(activity, text(R.string.error_screen_retry))
            pump(activity)
            // Retry does not recreate the activity.
            assertSame(activity, scenario.current())
            assertEquals(R.id.errorFragment, currentDestinationId(activity))
            // The only request is the first config call, so neither button tried the network
            // again.
            assertEquals(listOf("config"), scores.server.requests)
        }
    }

    @Test
    fun newerForceUpdateVersionShowsAMandatoryDialogLeadingToTheStoreOrOut() {
        // The test expects this version to count as newer than the app's own version.
        scores.server.config["force_update_version"] = "1.4.0"
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = scenario.current()
            waitFor(activity, "the force update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            assertEquals(text(R.string.force_update_dialog_title), shadowOf(dialog).title)
            // The dialog cannot be cancelled, so only its buttons can close it.
            assertFalse(shadowOf(dialog).isCancelable)
            assertEquals(R.id.splashFragment, currentDestinationId(activity))
            // The start halts at the splash, and filters are never requested.
            assertEquals(listOf("config"), scores.server.requests)

            // The positive button opens the store page but keeps the app running.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            pump(activity)
            val store = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("https://play.google.com/store/apps/details?id=com.oblelia.canliskor", store.dataString)
            assertFalse(activity.isFinishing)

            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            pump(activity)
            // The negative button finishes the activity.
            assertTrue(activity.isFinishing)
        }
    }

    /**
     * A start that goes on reaches the results without any dialog, and its first two requests are
     * config and then filters.
     */
    private fun startGoesOnPast(forceUpdateVersion: String) {
        scores.server.config["force_update_version"] = forceUpdateVersion
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = scenario.current()
            waitForResults(activity)
            assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
            assertEquals(listOf("config", "filters"), scores.server.requests.take(2))
        }
    }

    @Test
    fun nonNumericForceUpdateVersionIsNotNewerSoTheStartGoesOn() = startGoesOnPast("latest")

    @Test
    fun olderForceUpdateVersionWithAWiderPartIsNotNewer() = startGoesOnPast("1.2.10")
}
