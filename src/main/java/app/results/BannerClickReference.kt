/*
 * Wraps a fragment so that invoking this function forwards a banner click to its onBannerClicked.
 */
package app.results

import com.oblelia.canliskor.ui.results.view.ResultsFragment

class BannerClickReference(
  private val fragment: ResultsFragment,
) : () -> Unit {
  override operator fun invoke() {
    fragment.onBannerClicked()
  }
}
