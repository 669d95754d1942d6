package com.oblelia.canliskor.ui.splash.view

import androidx.annotation.LayoutRes
import app.di.HiltFragment
import app.splash.SplashEntryPoint

/**
 * Hilt base of SplashFragment.
 */
abstract class BannerItemComposable(@LayoutRes layout: Int) : HiltFragment(layout) {
    /**
     * Throws ClassCastException unless component is a SplashEntryPoint and this is a
     * SplashFragment.
     */
    override fun inject(component: Any) =
        (component as SplashEntryPoint).injectSplashFragment(this as SplashFragment)
}
