/*
 * The main activity hosts the navigation graph and wires the top bar's button and logo. While the
 * activity is started, it also collects the view model's button state and shows a dialog for each
 * state. onCreate sets the content view before it looks up the binding and the nav host, because
 * both read views from activity_main. Leaving with back asks for consent first.
 */
package com.oblelia.canliskor.ui.main.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.ui.binding.ActionButtonBinding as ActivityMainBinding
import connectivity.NetworkConnectivityManager
import com.oblelia.canliskor.ui.eventdetail.view.Origin
import javax.inject.Inject
import by.kirich1409.viewbindingdelegate.viewBinding
import com.oblelia.canliskor.R
import com.oblelia.canliskor.ui.main.viewmodel.MainViewModel
import kotlinx.coroutines.launch

internal class MainActivity : BaseActivity() {

    @Inject
    lateinit var networkConnectivityManager: NetworkConnectivityManager

    private val viewModel: MainViewModel by viewModels()

    private var navigator: Navigator? = null

    /**
     * The binding is tied to the activity's content view, so it is only usable after
     * setContentView in onCreate.
     */
    private val viewBinding: ActivityMainBinding by viewBinding(ActivityMainBinding::bind)

    /**
     * collect suspends for as long as the calling scope stays alive. Each state sets the top
     * bar's companion button; the current one comes again on every restart and changes nothing.
     */
    private suspend fun observeDialogState() = viewModel.downloadButtonStateFlow.collect {
        // A new EventResultComposable is built for every emitted state, given this activity and
        // that state.
        EventResultComposable(this).showDialog(it)
    }

    override fun onBackPressed() {
        // super is never called, so the activity only closes through the positive button; the
        // negative button just dismisses the dialog.
        AlertDialog.Builder(this)
            .setMessage(R.string.exit_consent_dialog_message)
            .setPositiveButton(R.string.exit_consent_dialog_ok) { _, _ ->
                this.finish()
            }.setNegativeButton(R.string.exit_consent_dialog_cancel) { _, _ ->

            }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The cast throws if navigationContainer does not hold a NavHostFragment.
        val navigationFragment = supportFragmentManager.findFragmentById(
            R.id.navigationContainer
        ) as NavHostFragment

        // This starts FavouriteFeedActivity without an origin extra, unlike
        // navigateToInstagramStory.
        viewBinding.downloadButton.setOnClickListener {
            this.startActivity(Intent(this, FavouriteFeedActivity::class.java))
        }

        viewBinding.obleliaLogo.setOnClickListener {
            // The action belongs to justInTimeFragment; calling it from a destination that lacks
            // it makes the nav controller throw IllegalArgumentException.
            navigationFragment.findNavController().navigate(R.id.action_justInTimeFragment_to_splashFragment)
        }
        lifecycleScope.launch {
            // Collection is cancelled on stop and started again on each start, so no dialog is
            // shown while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeDialogState()
            }
        }
        // The top bar is hidden while the splash screen is shown.
        navigationFragment.navController.addOnDestinationChangedListener { _, destination, _ ->
            viewBinding.topBar.isVisible = destination.id != R.id.splashFragment
        }
    }

    /** Opens the companion app, or its store page, on behalf of the given screen. */
    fun navigateToInstagramStory(origin: Origin) {
        // The origin goes across as its name string under EXTRA_ORIGIN.
        startActivity(
            Intent(this, FavouriteFeedActivity::class.java)
                .putExtra(FavouriteFeedActivity.EXTRA_ORIGIN, origin.name)
        )
    }
}
