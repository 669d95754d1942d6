package com.oblelia.canliskor.ui.error.view



class RetryConnectionAction(private val fragment: ErrorFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing while offline, so a retry without connectivity leaves the screen unchanged.
        when (fragment.networkConnectivityManager.isConnected()) {
            true -> fragment.requireActivity().recreate()

            false -> Unit
        }
    }
}
