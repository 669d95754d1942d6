package com.oblelia.canliskor.ui.main.view

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.main.MainEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of MainActivity: builds its component, injects it once as soon as a context is
 * available, and hands out the Hilt view model factory.
 */
internal abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    /**
     * Lazy, so the component manager is built on first use and not in the constructor.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener {
            // The flag keeps injection to once per instance, even if the listener is called again.
            if (!injected) {
                injected = true
                (generatedComponent() as MainEntryPoint).injectMainActivity(this as MainActivity)
            }
        }
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory. Hilt view models are made through it, and all others fall back to
     * the default.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
}
