package com.oblelia.canliskor.testutil

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.FirebaseApp
import com.oblelia.canliskor.R
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.ScoresServer
import java.time.Duration

/**
 * Starts the scores stand-in before each test and points the app (Retrofit and the remote config
 * stand-in) at it; afterwards stops it and drops the FirebaseApp, so the next test's application
 * gets a fresh remote config.
 */
class ScoresServerRule : ExternalResource() {
    /**
     * Assigned in before(), so it is read only inside a test.
     */
    lateinit var server: ScoresServer

    override fun before() {
        server = ScoresServer().start()
        // The port is bound at construction, so both URLs are known before the test launches
        // anything.
        System.setProperty("scores.base.url", server.baseUrl)
        System.setProperty("remote.config.url", server.baseUrl + "config")
    }

    override fun after() {
        server.stop()
        // Otherwise the next test would reuse this FirebaseApp and its remote config instance,
        // with its activated values and last fetch time.
        FirebaseApp.clearInstancesForTest()
    }
}

/** Every window's root view: the activity's and those of the dialogs shown over it. */
fun windowRoots(activity: Activity): List<View> =
    listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

/**
 * Runs posted work and a few frames. Compose under Robolectric does not lay out again by itself
 * after its content changes, so each frame first asks its roots for a layout.
 */
fun pump(activity: Activity, frames: Int = 5) {
    // Each frame moves the paused main looper on 17 ms, about one frame at 60 per second, running
    // what falls due.
    val looper = shadowOf(Looper.getMainLooper())
    repeat(frames) {
        windowRoots(activity).flatMap { composeRoots(it) }.forEach { (it as View).requestLayout() }
        looper.idleFor(Duration.ofMillis(17))
    }
    // Finally runs whatever is due now without moving the clock further.
    looper.idle()
}

/** Pumps until condition holds, letting the stand-in server and the IO threads work meanwhile. */
fun waitFor(activity: Activity, what: String, timeoutMs: Long = 60_000, condition: () -> Boolean) {
    // Wall-clock time, because the server and IO threads run in real time, not on the looper's
    // clock.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        pump(activity, 2)
        if (condition()) return
        // Checked after the condition, so a condition that holds at the deadline still passes.
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        // Gives the background threads real time to answer.
        Thread.sleep(10)
    }
}

/** The fragment that the navigation host shows now. */
fun currentFragment(activity: FragmentActivity): Fragment? =
    (activity.supportFragmentManager.findFragmentById(R.id.navigationContainer) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment
        ?: (activity.supportFragmentManager.findFragmentById(R.id.navigationContainer) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull()

/**
 * The nav controller's destination changes as soon as navigate is called, before the fragment is
 * drawn.
 */
fun currentDestinationId(activity: FragmentActivity): Int? =
    (activity.supportFragmentManager.findFragmentById(R.id.navigationContainer) as NavHostFragment)
        .navController.currentDestination?.id

/**
 * Depth-first over the view tree, collecting every Compose root wherever it sits.
 */
fun composeRoots(root: View): List<ViewRootForTest> {
    val out = mutableListOf<ViewRootForTest>()
    fun walk(v: View) {
        if (v is ViewRootForTest) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

fun semanticsNodes(root: View): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
    // The unmerged tree keeps each child's text on its own node instead of folding it into a
    // clickable parent.
    composeRoots(root).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    return out
}

/** The texts that Compose shows in the activity's windows, in tree order. */
fun composeTexts(activity: Activity): List<String> = windowRoots(activity).flatMap { root ->
    semanticsNodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
}

/** Clicks the nearest clickable node at or above the first node showing text. */
fun clickComposeText(activity: Activity, text: String) {
    val all = windowRoots(activity).flatMap { semanticsNodes(it) }
    // first throws NoSuchElementException when no node shows the text.
    var n: SemanticsNode? = all.first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    // A label node is often not clickable itself; the click belongs to an ancestor.
    while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
    checkNotNull(n) { "no clickable ancestor for '$text'" }.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Clicks the nodes with the given content description, the index-th of them. */
fun clickComposeDescription(activity: Activity, description: String, index: Int = 0) {
    val all = windowRoots(activity).flatMap { semanticsNodes(it) }
    // The index-th match in window order; an index past the matches throws
    // IndexOutOfBoundsException.
    var n: SemanticsNode? = all.filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }[index]
    while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
    checkNotNull(n) { "no clickable ancestor for '$description'" }.config[SemanticsActions.OnClick].action!!.invoke()
}
