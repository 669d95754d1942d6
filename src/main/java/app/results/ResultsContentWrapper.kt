package app.results

import androidx.compose.runtime.Composer
import com.oblelia.canliskor.ui.results.view.ResultsFragment


class ResultsContentWrapper(
    private val resultsFragment: ResultsFragment
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Skips recomposition when nothing changed, mirroring the inner content.
            composer.skipToGroupEnd()
        } else {
            // MaterialTheme cannot be called with an explicit composer from Kotlin, so the content
            // is drawn in the surrounding theme.
            ResultsContentComposable(resultsFragment).invoke(composer, 8)
        }
    }
}
