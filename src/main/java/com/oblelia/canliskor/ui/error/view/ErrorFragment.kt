/*
 * Hosts the error screen as Compose content inside a fragment. Hilt injects a connectivity
 * manager, and navigation arguments choose what to show. The composable receives the fragment
 * itself, so the retry and back actions reach the connectivity manager and nav controller through
 * it.
 */
package com.oblelia.canliskor.ui.error.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import connectivity.NetworkConnectivityManager
import dagger.hilt.android.AndroidEntryPoint
import errorscreen.ErrorFragmentArgs
import javax.inject.Inject

@AndroidEntryPoint
class ErrorFragment : Hilt_ErrorFragment() {
    /**
     * Hilt fills this when the fragment attaches; as lateinit, reading it before then throws.
     */
    @Inject
    lateinit var networkConnectivityManager: NetworkConnectivityManager

    /**
     * Public so ErrorScreenComposable can read errorType from it.
     */
    val viewModel by navArgs<ErrorFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, not to the fragment
        // instance.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            MaterialTheme {
                ErrorScreenComposable(this@ErrorFragment)
            }
        }
    }
}
