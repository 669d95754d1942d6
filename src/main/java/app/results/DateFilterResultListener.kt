/*
 * A fragment-result callback that turns a date filter found in the bundle into a DateFilter action
 * for the results view model.
 */
package app.results

import android.os.Bundle
import filter.ResultsFilter as ResultsAction
import com.oblelia.canliskor.network.model.RemoteDateFilter
import com.oblelia.canliskor.ui.results.view.ResultsFragment

class DateFilterResultListener(
    private val resultsFragment: ResultsFragment
): (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // A missing key or a value of another type becomes null here, so nothing is dispatched;
        // requestKey is never read.
        val filter = bundle.getSerializable("date.filter.key") as? RemoteDateFilter
        if (filter != null) {
            resultsFragment.viewModel.handleAction(ResultsAction.DateFilter(filter))
        }
    }
}
