package com.oblelia.canliskor

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ActivityScenario
import com.oblelia.canliskor.testutil.ScoresServerRule
import com.oblelia.canliskor.testutil.composeTexts
import com.oblelia.canliskor.testutil.currentFragment
import com.oblelia.canliskor.testutil.waitFor
import com.oblelia.canliskor.ui.main.view.MainActivity
import com.oblelia.canliskor.ui.splash.view.SplashFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app the way README describes: the scores stand-in on this machine, MainActivity
 * under Robolectric until the first screen after the splash settles, then the texts it shows and
 * a screenshot (target/start-screen.png). Not part of the test run (its name is not a test's).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * JUnit runs this rule around each test, so the scores server is up before MainActivity
     * launches and is stopped afterwards.
     */
    @get:Rule
    val scores = ScoresServerRule()

    @Test
    fun start() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                waitFor(activity, "the first screen after the splash") {
                    // Both conditions are needed because a fragment after the splash can be
                    // current before its Compose content has any text. Without the second one, the
                    // dump and the screenshot could show an empty screen.
                    currentFragment(activity) !is SplashFragment && composeTexts(activity).isNotEmpty()
                }
                println("Screen: " + currentFragment(activity)?.javaClass?.simpleName)
                // Line breaks inside a text are flattened so that each text stays on one output
                // line and " | " is the only separator.
                println("Texts: " + composeTexts(activity).joinToString(" | ") { it.replace("\n", " ") })
                val root = activity.window.decorView
                // By now the decor view has been laid out. createBitmap throws on a zero width or
                // height.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                // The path is relative to the test JVM's working directory. The target folder must
                // already exist, or outputStream throws.
                val file = File("target/start-screen.png")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screenshot: " + file.absolutePath)
            }
        }
    }
}
