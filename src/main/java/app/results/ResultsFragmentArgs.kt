/*
 * Builds the results screen's navigation arguments from a Bundle. A non-null FiltersResponse must
 * be stored under the "filters" key.
 */
package app.results

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.oblelia.canliskor.network.response.FiltersResponse
import java.io.Serializable

data class ResultsFragmentArgs(
    val filters: FiltersResponse
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.results.ResultsFragmentArgs {
            // The class loader is set before reading so that a parcelled or serialized
            // FiltersResponse in the bundle can be resolved to its class.
            bundle.classLoader = app.results.ResultsFragmentArgs::class.java.classLoader
            val __filters : FiltersResponse?
            if (bundle.containsKey("filters")) {
                // The value is read only when FiltersResponse is Parcelable or Serializable.
                // Otherwise the method throws even if the key exists.
                if (Parcelable::class.java.isAssignableFrom(FiltersResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(FiltersResponse::class.java)) {
                    __filters = bundle.get("filters") as FiltersResponse?
                } else {
                    throw UnsupportedOperationException(FiltersResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, so the constructor never
                // receives null.
                if (__filters == null) {
                    throw IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key fails at once because the argument has no default.
                throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
            }
            return app.results.ResultsFragmentArgs(__filters)
        }

    }
}
