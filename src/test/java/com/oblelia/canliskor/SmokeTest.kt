package com.oblelia.canliskor

import android.os.Looper
import androidx.test.core.app.ActivityScenario
import com.google.firebase.FirebaseApp
import com.oblelia.canliskor.ui.main.view.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.ScoresServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class SmokeTest {
    @Test
    fun start() {
        
        org.robolectric.shadows.ShadowLog.stream = System.out
        val server = ScoresServer().start()
        System.setProperty("scores.base.url", server.baseUrl)
        System.setProperty("remote.config.url", server.baseUrl + "config")
        println("apps: " + FirebaseApp.getApps(androidx.test.core.app.ApplicationProvider.getApplicationContext()))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
            scenario.onActivity { a ->
                val nav = (a.supportFragmentManager.findFragmentById(R.id.navigationContainer) as androidx.navigation.fragment.NavHostFragment).navController
                println("DEST: " + nav.currentDestination)
                val rf = (a.supportFragmentManager.findFragmentById(R.id.navigationContainer) as androidx.navigation.fragment.NavHostFragment).childFragmentManager.primaryNavigationFragment as com.oblelia.canliskor.ui.results.view.ResultsFragment
                println("STATE: " + rf.viewModel.resultsFlow.value.toString().take(300))
                val cv = rf.binding.resultsComposeView
                println("CV: " + cv.width + "x" + cv.height + " vis=" + cv.visibility + " children=" + cv.childCount)
                com.oblelia.canliskor.testutil.pump(30)
                println("ROOTS: " + com.oblelia.canliskor.testutil.composeRoots(a.window.decorView).size + " nodes=" + com.oblelia.canliskor.testutil.semanticsNodes(a.window.decorView).map { it.config.toString().take(80) })
                cv.getChildAt(0).requestLayout(); com.oblelia.canliskor.testutil.pump(10)
                val root = com.oblelia.canliskor.testutil.composeRoots(a.window.decorView).first()
                fun dump(n: androidx.compose.ui.semantics.SemanticsNode, d: Int) { println("  ".repeat(d) + "node " + n.id + " " + n.boundsInRoot + " " + n.config.toString().take(100)); n.children.forEach { dump(it, d + 1) } }
                dump(root.semanticsOwner.unmergedRootSemanticsNode, 0)
                println("TEXTS: " + com.oblelia.canliskor.testutil.composeTexts(a.window.decorView))
            }
        }
        println("REQUESTS: " + server.requests)
        server.stop()
    }
}
