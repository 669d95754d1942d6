/*
 * Describes the navigation action from the results screen to the date filter dialog. It carries a
 * FiltersResponse and the index of the selected filter. getArguments stores the filters under
 * "filters", as Parcelable if that class implements it and otherwise as Serializable, and throws
 * UnsupportedOperationException if it implements neither. It then adds the position as an Int
 * under "selectedFilterPosition". Equality, hash code and toString all use both values.
 */
package app.results

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.oblelia.canliskor.R
import com.oblelia.canliskor.network.response.FiltersResponse
import java.io.Serializable

class ResultsToDateFilterDirections(
  val filters: FiltersResponse,
  val selectedFilterPosition: Int,
) : NavDirections {
  override fun getActionId(): Int = R.id.action_resultsFragment_to_dateFilterDialog

  @SuppressWarnings("CyclomaticComplexMethod")
  override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable wins when FiltersResponse implements both interfaces, and the check looks at
      // the class rather than the instance.
      if (Parcelable::class.java.isAssignableFrom(FiltersResponse::class.java)) {
        result.putParcelable("filters", this.filters as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FiltersResponse::class.java)) {
        result.putSerializable("filters", this.filters as Serializable)
      } else {
        throw UnsupportedOperationException(FiltersResponse::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The position is added only after the filters have been stored, so an unsupported filters
      // type throws before any Int is written.
      result.putInt("selectedFilterPosition", this.selectedFilterPosition)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ResultsToDateFilterDirections) return false
    if (this.filters != other.filters) return false
    if (this.selectedFilterPosition != other.selectedFilterPosition) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = this.filters.hashCode()
    // The hash combines both fields. For example, a filters hash of 10 and position 2 give 31 * 10
    // + 2 = 312, so equal actions always hash alike.
    result = 31 * result + this.selectedFilterPosition
    return result
  }

  public override fun toString(): String {
    return "ActionResultsFragmentToDateFilterDialog(filters=" + this.filters +
        ", selectedFilterPosition=" + this.selectedFilterPosition + ")"
  }
}
