package connectivity

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device is online, i.e. whether it has a connected active network.
 */
class NetworkConnectivityManager(private val context: Context) {
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as offline. activeNetworkInfo is deprecated, hence the
        // suppression.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
