/*
 * Retry action: with a connection it navigates using action_justInTimeFragment_to_splashFragment;
 * without one the press does nothing.
 */
package com.oblelia.canliskor.ui.error.view

import androidx.navigation.fragment.findNavController
import com.oblelia.canliskor.R

class RetryConnectionAction(private val fragment: ErrorFragment) : () -> Unit {
    override fun invoke() {
        when (fragment.networkConnectivityManager.isConnected()) {
            true -> fragment.findNavController().navigate(R.id.action_justInTimeFragment_to_splashFragment)

            false -> Unit
        }
    }
}
