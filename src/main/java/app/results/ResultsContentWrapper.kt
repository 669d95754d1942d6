/*
 * An outer composable that wraps the results content in the app's Material theme and passes the
 * loading-overlay body as the theme's content lambda.
 */
package app.results

import androidx.compose.runtime.Composer
import com.oblelia.canliskor.ui.results.view.ResultsFragment
import androidx.compose.runtime.internal.composableLambda

class ResultsContentWrapper(
    private val resultsFragment: ResultsFragment
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ComposeThemes.materialTheme(
                null,
                null,
                null,
                composableLambda(composer, -1973203557, true, ResultsContentComposable(resultsFragment)),
                composer,
                3072,
                7
            )
        }
    }
}
