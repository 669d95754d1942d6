package com.oblelia.canliskor.ui.error.view

import app.di.HiltFragment
import app.error.ErrorEntryPoint

/**
 * Hilt base of ErrorFragment (what @AndroidEntryPoint stands for); the fragment makes its own view.
 */
abstract class Hilt_ErrorFragment : HiltFragment(0) {
    /**
     * Throws ClassCastException unless component is an ErrorEntryPoint and this is an
     * ErrorFragment.
     */
    override fun inject(component: Any) =
        (component as ErrorEntryPoint).injectErrorFragment(this as ErrorFragment)
}
