/*
 * Holds the event detail dialog's navigation argument and rebuilds it from a Bundle. fromBundle
 * requires an eventResult key with a non-null value and throws IllegalArgumentException otherwise.
 */
package app.eventdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.oblelia.canliskor.network.model.EventResult
import java.io.Serializable

data class EventDetailDialogFragmentArgs(

    val eventResult: EventResult,

) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventDetailDialogFragmentArgs {
            // Set so the bundle unmarshals EventResult with this class's loader rather than the
            // default.
            bundle.classLoader = EventDetailDialogFragmentArgs::class.java.classLoader
            val __eventResult: EventResult?
            if (bundle.containsKey("eventResult")) {
                // Checks the EventResult type itself, not the stored value; a type that is neither
                // Parcelable nor Serializable throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(EventResult::class.java) ||
                    Serializable::class.java.isAssignableFrom(EventResult::class.java)
                ) {
                    __eventResult = bundle.get("eventResult") as EventResult?
                } else {
                    throw UnsupportedOperationException(
                        EventResult::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key mapped to null is rejected as well.
                if (__eventResult == null) {
                    throw IllegalArgumentException("Argument \"eventResult\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventResult\" is missing and does not have an android:defaultValue")
            }
            return EventDetailDialogFragmentArgs(__eventResult)
        }

    }
}
