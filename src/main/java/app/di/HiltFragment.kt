package app.di

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * What Hilt generates for each entry-point fragment: its component, one injection on attach, and
 * the Hilt view model factory. Subclasses name the entry point that injects them.
 */
abstract class HiltFragment(@LayoutRes layout: Int) : Fragment(layout), GeneratedComponentManagerHolder {
    /**
     * The manager is made on first use, so it is only built once something asks for the component.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * This keeps a fragment that is attached again from being injected a second time.
     */
    private var injected = false

    /** Injects this fragment's fields through its entry point on the given component. */
    protected abstract fun inject(component: Any)

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            inject(generatedComponent())
        }
    }

    /**
     * The default factory is wrapped, so Hilt view models can be made and others still go through
     * it.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
}
