/*
 * Subclasses get a Hilt fragment component that is built lazily from this fragment. Its generated
 * component is cast to EventDetailEntryPoint to inject the dialog, and default view model creation
 * is routed through Hilt's fragment factory.
 */
package eventdetail

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.eventdetail.EventDetailEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of the event detail dialog: injects it once on attach and hands out the Hilt view
 * model factory.
 */
abstract class BaseDialogFragment : DialogFragment(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag limits injection to the first attach, so a fragment that is detached and
        // attached again is not injected a second time.
        if (!injected) {
            injected = true
            (generatedComponent() as EventDetailEntryPoint).injectEventDetailDialog()
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
}
