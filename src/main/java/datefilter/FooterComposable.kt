package datefilter

import android.os.Bundle
import androidx.navigation.NavArgs
import app.results.ResultsFragmentArgs
import com.oblelia.canliskor.network.response.FiltersResponse

/**
 * The date filter sheet's arguments: the filters and the position of the selected date, written
 * by ResultsToDateFilterDirections under "filters" and "selectedFilterPosition".
 */
data class FooterComposable(
    val filters: FiltersResponse,
    val selectedIndex: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FooterComposable {
            // The filters are read, and checked, as the results screen reads its own.
            val filters = ResultsFragmentArgs.fromBundle(bundle).filters
            // The position has no default, so a bundle without it is rejected instead of being
            // read as the 0 that getInt would give.
            if (!bundle.containsKey("selectedFilterPosition")) {
                throw IllegalArgumentException("Required argument \"selectedFilterPosition\" is missing and does not have an android:defaultValue")
            }
            return FooterComposable(filters, bundle.getInt("selectedFilterPosition"))
        }
    }
}
