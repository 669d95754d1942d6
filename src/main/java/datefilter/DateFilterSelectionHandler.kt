package datefilter

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.oblelia.canliskor.network.model.RemoteDateFilter
import com.oblelia.canliskor.ui.results.view.ResultsFragment

/**
 * Hands the picked date back to the results screen as the DATE_FILTER fragment result, which
 * DateFilterResultListener reads, and closes the sheet.
 */
class DateFilterSelectionHandler(private val fragment: DialogFragment) : (RemoteDateFilter) -> Unit {
    override fun invoke(date: RemoteDateFilter) {
        // The key "date.filter.key" must match the one DateFilterResultListener reads. The result
        // is set before the sheet closes.
        fragment.setFragmentResult(ResultsFragment.DATE_FILTER, bundleOf("date.filter.key" to date))
        fragment.dismiss()
    }
}
