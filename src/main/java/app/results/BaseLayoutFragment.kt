package app.results

import androidx.annotation.LayoutRes
import app.di.HiltFragment

/**
 * Hilt base of ResultsFragment.
 */
abstract class BaseLayoutFragment(@LayoutRes layout: Int) : HiltFragment(layout) {
    /**
     * The component must implement ResultsEntryPoint, or this cast throws ClassCastException on
     * attach.
     */
    override fun inject(component: Any) = (component as ResultsEntryPoint).injectResultsFragment()
}
