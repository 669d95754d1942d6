package com.oblelia.canliskor.ui.splash.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.oblelia.canliskor.R
import com.oblelia.canliskor.network.response.FiltersResponse
import java.io.Serializable

/**
 * The splash-to-results action, carrying the fetched filters under the key "filters".
 */
data class SplashToFiltersDirections(
  val filters: FiltersResponse,
) : NavDirections {
  override fun getActionId(): Int = R.id.action_splashFragment_to_resultsFragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    // Chosen at run time from FiltersResponse's interfaces. Parcelable wins when both are
    // implemented.
    if (Parcelable::class.java.isAssignableFrom(FiltersResponse::class.java)) {
      result.putParcelable("filters", this.filters as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FiltersResponse::class.java)) {
      result.putSerializable("filters", this.filters as Serializable)
    } else {
      // The key "filters" must match the one the results screen's arguments read, or the filters
      // are lost on the way.
      throw UnsupportedOperationException(FiltersResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
