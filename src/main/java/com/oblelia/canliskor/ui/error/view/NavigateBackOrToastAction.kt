/*
 * Back action for the error screen: with a connection it pops the back stack; without one it shows
 * a short toast of the network error title.
 */
package com.oblelia.canliskor.ui.error.view

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.oblelia.canliskor.R

class NavigateBackOrToastAction(private val fragment: ErrorFragment) : () -> Unit {
    override fun invoke() {
        when (fragment.networkConnectivityManager.isConnected()) {
            true -> fragment.findNavController().popBackStack()
            false -> Toast.makeText(
                fragment.requireContext(), R.string.network_error_screen_title, Toast.LENGTH_SHORT
            ).show()
        }
    }
}
