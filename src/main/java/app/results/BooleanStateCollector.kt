/*
 * Forwards each collected Boolean straight to changeSearchUI on the fragment's search view, with
 * no filtering in between.
 */
package app.results

import com.oblelia.canliskor.ui.results.view.ResultsFragment
import kotlinx.coroutines.flow.FlowCollector

class BooleanStateCollector(
    private val resultsFragment: ResultsFragment
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        resultsFragment.binding.searchView.changeSearchUI(value)
    }
}
