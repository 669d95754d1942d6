/*
 * Describes the navigation action to the event detail dialog and carries one EventResult under the
 * key "eventResult". getArguments stores it as Parcelable if the EventResult class implements that
 * interface, otherwise as Serializable. It throws UnsupportedOperationException if the class
 * implements neither. The check is made on the class, not on the instance.
 */
package app.results

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.oblelia.canliskor.R
import com.oblelia.canliskor.network.model.EventResult
import java.io.Serializable

class EventDetailDirections(
  val eventResult: EventResult,
) : NavDirections {
  override fun getActionId(): Int = R.id.action_showEventDetailDialog

  @SuppressWarnings("CyclomaticComplexMethod")
  override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is tried first, so a class that implements both interfaces is stored as
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(EventResult::class.java)) {
        result.putParcelable("eventResult", this.eventResult as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EventResult::class.java)) {
        result.putSerializable("eventResult", this.eventResult as Serializable)
      } else {
        throw UnsupportedOperationException(EventResult::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  /**
   * Equality and the hash code below depend only on eventResult, so two actions built from equal
   * events compare equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is EventDetailDirections) return false
    if (this.eventResult != other.eventResult) return false
    return true
  }

  public override fun hashCode(): Int {
    return this.eventResult.hashCode()
  }

  public override fun toString(): String {
    return "ActionShowEventDetailDialog(eventResult=" + this.eventResult + ")"
  }
}
