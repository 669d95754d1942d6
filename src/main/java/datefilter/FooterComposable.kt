package datefilter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.oblelia.canliskor.network.response.FiltersResponse
import java.io.Serializable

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
            bundle.classLoader = FooterComposable::class.java.classLoader
            val __filters: FiltersResponse?
            if (bundle.containsKey("filters")) {
                if (Parcelable::class.java.isAssignableFrom(FiltersResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(FiltersResponse::class.java)) {
                    __filters = bundle.get("filters") as FiltersResponse?
                } else {
                    throw UnsupportedOperationException(FiltersResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__filters == null) {
                    throw IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("selectedFilterPosition")) {
                throw IllegalArgumentException("Required argument \"selectedFilterPosition\" is missing and does not have an android:defaultValue")
            }
            return FooterComposable(__filters, bundle.getInt("selectedFilterPosition"))
        }
    }
}
