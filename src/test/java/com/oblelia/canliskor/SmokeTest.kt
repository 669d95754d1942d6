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
class SmokeTest {
    @Test
    fun start() {
        ShadowLog.stream = System.out
        val server = ScoresServer().start()
        System.setProperty("scores.base.url", server.baseUrl)
        System.setProperty("remote.config.url", server.baseUrl + "config")
        println("apps: " + FirebaseApp.getApps(androidx.test.core.app.ApplicationProvider.getApplicationContext()))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
            scenario.onActivity { a ->
                val nav = (a.supportFragmentManager.findFragmentById(R.id.navigationContainer) as androidx.navigation.fragment.NavHostFragment).navController
                println("DEST: " + nav.currentDestination)
            }
        }
        println("REQUESTS: " + server.requests)
        server.stop()
    }
}
