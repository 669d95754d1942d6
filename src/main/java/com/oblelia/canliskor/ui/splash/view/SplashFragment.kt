/*
 * When the view is created, a coroutine tied to the view lifecycle refreshes remote config and,
 * only if that refresh succeeds, compares the configured force update version with "1.3.2". A
 * newer remote version shows a dialog that cannot be dismissed, and the dialog's listeners decide
 * what happens next. Otherwise filters are fetched through the view model and handed on to the
 * next screen. A failed refresh or a Failure result sends the user to the error screen. All steps
 * run one after another inside that single coroutine.
 */
package com.oblelia.canliskor.ui.splash.view

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.oblelia.canliskor.R
import com.oblelia.canliskor.ui.error.model.ErrorType
import com.oblelia.canliskor.network.base.ResultOf
import com.oblelia.canliskor.ui.main.viewmodel.MainViewModel
import com.oblelia.canliskor.ui.splash.viewmodel.SplashFragmentViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import connectivity.NetworkConnectivityManager
import app.di.SplashToErrorDirections

class SplashFragment : BannerItemComposable(R.layout.fragment_splash) {

    private val viewModel: SplashFragmentViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * This is field-injected and must be set before showConnectionError reads it, or the lateinit
     * access throws.
     */
    @Inject
    lateinit var networkConnectivityManager: NetworkConnectivityManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view lifecycle scope cancels pending fetches when the view is destroyed, instead of
        // letting them navigate after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            checkForceUpdate()
        }
    }

    private suspend fun checkForceUpdate() {
        // Fetch latest remote config updates if exist
        val isFetchSuccess = viewModel.remoteConfigRepository.fetchAndActivate()
        if (isFetchSuccess) {
            // Read the force update version from the remote config
            val remoteForceUpdateVersion = viewModel.remoteConfigRepository.remoteConfig
                .getString("force_update_version")

            // The versions are compared part by part as numbers, so "1.10.0" is newer than
            // "1.9.2" and older than "2.0.0"; a missing part counts as 0.
            val isRemoteVersionNewer = try {
                // Compare the current version of the application and the force update version
                // declared in the remote config
                isVersionNewer("1.3.2", remoteForceUpdateVersion)
            } catch (exception: Exception) {
                // A remote value such as "1.x" makes toInt throw. That case counts as not newer,
                // so the flow continues to fetchFilters.
                false
            }

            if (isRemoteVersionNewer) {
                // With setCancelable(false), back presses and outside taps do not close the
                // dialog. Only the two listeners act, and fetchFilters is not called on this path.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.force_update_dialog_title)
                    .setMessage(R.string.force_update_dialog_message)
                    .setPositiveButton(
                        R.string.force_update_dialog_ok,
                        ForceUpdateClickListener(1, this)
                    )
                    .setNegativeButton(
                        R.string.force_update_dialog_cancel,
                        ForceUpdateCancelListener(this)
                    )
                    .setCancelable(false)
                    .show()
            } else {
                fetchFilters()
            }
        } else {
            showConnectionError()
        }
    }

    private suspend fun fetchFilters() {
        val remoteFiltersResponse = viewModel.fetchFilters()
        if (remoteFiltersResponse is ResultOf.Failure)
            showConnectionError()
        else if (remoteFiltersResponse is ResultOf.Success) {
            // The value passed here is the response already sorted by date in the view model.
            findNavController().navigate(SplashToFiltersDirections(remoteFiltersResponse.value))
        }
    }

    private fun showConnectionError() {
        val errorType =
            if (networkConnectivityManager.isConnected()) ErrorType.General else ErrorType.Network
        findNavController().navigate(SplashToErrorDirections(errorType))
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** Whether [remote] is a later version than [current]; a part that is no number throws. */
        private fun isVersionNewer(current: String, remote: String): Boolean {
            // For example, current "1.3.2" and remote "1.4" become [1,3,2] and [1,4]. Index 0
            // ties, and index 1 compares 4 with 3, so the result is true.
            val currentParts = current.split(".").map { it.toInt() }
            val remoteParts = remote.split(".").map { it.toInt() }
            // The loop covers the longer list, and missing parts count as 0, so "1.3" and "1.3.0"
            // are equal.
            for (index in 0 until maxOf(currentParts.size, remoteParts.size)) {
                val comparison = remoteParts.getOrElse(index) { 0 }.compareTo(currentParts.getOrElse(index) { 0 })
                if (comparison != 0) return comparison > 0
            }
            // Only equal versions reach this line, so no update is forced.
            return false
        }
    }
}
