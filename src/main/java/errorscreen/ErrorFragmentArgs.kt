/*
 * Reads the error screen's navigation argument from a Bundle: fromBundle requires an errorType
 * entry and wraps it in ErrorFragmentArgs. It throws instead of returning when the key is absent,
 * when the entry is null, or when ErrorType cannot be stored in a Bundle.
 */
package errorscreen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.oblelia.canliskor.ui.error.model.ErrorType
import java.io.Serializable

data class ErrorFragmentArgs(
    val errorType: ErrorType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ErrorFragmentArgs {
            // The class loader is set before reading, so that a Parcelable or Serializable value
            // of an app class can be unpacked from the bundle.
            bundle.classLoader = ErrorFragmentArgs::class.java.classLoader
            val __errorType: ErrorType?
            if (bundle.containsKey("errorType")) {
                // The type check runs before the read. A type that is neither Parcelable nor
                // Serializable fails with UnsupportedOperationException, even when the key is
                // present.
                if (Parcelable::class.java.isAssignableFrom(ErrorType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ErrorType::class.java)) {
                    __errorType = bundle.get("errorType") as ErrorType?
                } else {
                    throw UnsupportedOperationException(ErrorType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__errorType == null) {
                    throw IllegalArgumentException("Argument \"errorType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"errorType\" is missing and does not have an android:defaultValue")
            }
            return ErrorFragmentArgs(__errorType)
        }
    }
}
