/*
 * A composable body that draws the results fragment's LoadingOverlay, unless Compose reports no
 * change and allows the group to be skipped.
 */
package app.results

import androidx.compose.runtime.Composer
import com.oblelia.canliskor.ui.results.view.ResultsFragment

class ResultsContentComposable(
    private val resultsFragment: ResultsFragment
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Runs in the fragment's scope so that its LoadingOverlay can be called directly.
            with(resultsFragment) {
                LoadingOverlay(composer, 8)
            }
        }
    }
}
