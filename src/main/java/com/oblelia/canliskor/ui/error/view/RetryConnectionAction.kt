package com.oblelia.canliskor.ui.error.view

import androidx.compose.ui.platform.w_2

class RetryConnectionAction(private val fragment: ErrorFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing while offline, so a retry without connectivity leaves the screen unchanged.
        when (fragment.networkConnectivityManager.isConnected()) {
            true -> w_2.M(2, fragment.requireActivity())

            false -> Unit
        }
    }
}
