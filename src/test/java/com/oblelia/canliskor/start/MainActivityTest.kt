/*
 * Checks MainActivity's top-level behaviour once the start has reached the results: the logo
 * restarts at the splash, back needs consent, and a companion button depends on a remote flag and
 * on the companion package being installed. It also checks FavouriteFeedActivity's routing to the
 * companion or its store page. Remote config values are written into the server's config map
 * before launch, because the app reads them during its start. installCompanion registers both
 * package info and a launcher resolve entry with Robolectric's package manager, and the companion
 * button logic relies on both.
 */
package com.oblelia.canliskor.start

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.button.MaterialButton
import com.oblelia.canliskor.R
import com.oblelia.canliskor.testutil.ScoresServerRule
import com.oblelia.canliskor.testutil.currentDestinationId
import com.oblelia.canliskor.testutil.pump
import com.oblelia.canliskor.testutil.waitFor
import com.oblelia.canliskor.ui.main.view.FavouriteFeedActivity
import com.oblelia.canliskor.ui.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val scores = ScoresServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The same package name is used to install the companion and to build its expected store URL.
     */
    private val companion = "com.example.mobile"

    private fun waitForResults(activity: MainActivity) =
        waitFor(activity, "the results") { currentDestinationId(activity) == R.id.resultsFragment }

    /**
     * The activity is taken out through scenario.current, and the test runs outside onActivity, so
     * it can drive lifecycle changes on the scenario.
     */
    private fun launchToResults(test: (ActivityScenario<MainActivity>, MainActivity) -> Unit) =
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val activity = scenario.current()
            waitForResults(activity)
            test(scenario, activity)
        }

    /** Installs the companion the way the app checks for it: package info plus a launch activity. */
    private fun installCompanion() {
        val pm = shadowOf(context.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = companion
            applicationInfo = ApplicationInfo().apply { packageName = companion }
        })
        val launcher = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = companion; name = "$companion.Main" } }
        // The launcher intent is keyed by package, which matches how a launch intent for that
        // package is resolved.
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(companion), launcher)
    }

    @Test
    fun logoGoesBackToTheSplashWithoutTopBarWhichGoesOnToTheResults() = launchToResults { _, activity ->
        val topBar = activity.findViewById<View>(R.id.topBar)
        assertEquals(View.VISIBLE, topBar.visibility)
        // The count taken before the click lets the test assert that the splash fetched filters
        // exactly once more.
        val before = scores.server.requests.count { it == "filters" }

        activity.findViewById<View>(R.id.obleliaLogo).performClick()
        // The switch to the splash destination, and the hidden top bar, are checked right after
        // the click without waiting.
        assertEquals(R.id.splashFragment, currentDestinationId(activity))
        assertEquals(View.GONE, topBar.visibility)

        waitForResults(activity)
        assertEquals(View.VISIBLE, topBar.visibility)
        assertEquals(before + 1, scores.server.requests.count { it == "filters" })
    }

    @Test
    fun backAsksForConsentAndOnlyOkFinishes() = launchToResults { _, activity ->
        fun backDialog(): AlertDialog {
            // Calling onBackPressed directly goes through the activity's back handling, which
            // shows the consent dialog instead of finishing.
            activity.onBackPressed()
            pump(activity)
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            assertEquals(context.getString(R.string.exit_consent_dialog_message), shadowOf(dialog).message)
            return dialog
        }
        // Negative dismisses the dialog; the activity keeps running on the results destination.
        backDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        pump(activity)
        assertFalse(activity.isFinishing)
        assertEquals(R.id.resultsFragment, currentDestinationId(activity))

        // Only positive finishes the activity.
        backDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pump(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun companionButtonIsHiddenWhileTheRemoteFlagIsOff() {
        // The flag is set before launch because it is fetched during the start.
        scores.server.config["download_feature_enabled"] = "false"
        // The companion is installed, so only the flag keeps the button hidden.
        installCompanion()
        launchToResults { _, activity ->
            assertEquals(View.GONE, activity.findViewById<View>(R.id.downloadButton).visibility)
        }
    }

    @Test
    fun companionButtonOffersDownloadThenOpenOnceInstalledAndStartsTheFeed() {
        scores.server.config["download_feature_enabled"] = "true"
        launchToResults { scenario, activity ->
            val button = activity.findViewById<MaterialButton>(R.id.downloadButton)
            // The button appears only once the flag has been fetched, so the test waits for it.
            waitFor(activity, "the download button") { button.visibility == View.VISIBLE }
            assertEquals(context.getString(R.string.download_oblelia_text), button.text.toString())

            installCompanion()
            // Going to STARTED and back to RESUMED runs onResume again, which makes the button
            // recheck the installation and switch to the open label.
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            pump(activity)
            assertEquals(context.getString(R.string.open_oblelia_text), button.text.toString())

            button.performClick()
            // Clicking starts FavouriteFeedActivity rather than the companion itself.
            assertEquals(FavouriteFeedActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun favouriteFeedOpensTheCompanionWhenInstalledElseItsStorePageAndCloses() {
        // setup runs create, start and resume. Without the companion, the activity opens the store
        // page with ACTION_VIEW and finishes.
        val store = Robolectric.buildActivity(FavouriteFeedActivity::class.java).setup().get()
        val view = shadowOf(store).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://play.google.com/store/apps/details?id=$companion", view.dataString)
        assertTrue(store.isFinishing)

        installCompanion()
        // Once the companion is installed, the launched intent targets the companion's package,
        // and the activity still finishes.
        val open = Robolectric.buildActivity(FavouriteFeedActivity::class.java).setup().get()
        val launch = shadowOf(open).nextStartedActivity
        assertEquals(companion, launch.component!!.packageName)
        assertTrue(open.isFinishing)
    }
}
