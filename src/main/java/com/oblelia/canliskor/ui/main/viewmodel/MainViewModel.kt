/*
 * Works out which of three states a download button should show and publishes it through a state
 * flow. Each call to updateDownloadButtonState reads the feature switch from the repository. Only
 * when that switch is on does it ask the package manager whether a fixed package is installed,
 * then it stores Disabled, Open or Download. The three public flow properties all hand out that
 * one flow.
 */
package com.oblelia.canliskor.ui.main.viewmodel

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import app.usecase.AppRepository
import app.usecase.isDownloadFeatureEnabled
import timber.log.Timber
import download.DownloadButtonState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class MainViewModel(
    private val getDownloadButtonState: AppRepository
) : ViewModel() {

    /**
     * Starts at Disabled, so collectors see that state until the first update.
     */
    private val _downloadButtonState = MutableStateFlow(DownloadButtonState.Disabled)
    val downloadButtonState = _downloadButtonState

    /** The same states, for collectors that only need a Flow. */
    val downloadButtonStateFlow: Flow<DownloadButtonState> get() = downloadButtonState
    val mainFlow: Flow<DownloadButtonState> get() = downloadButtonState

    fun updateDownloadButtonState(context: Context) {
        val isEnabled = getDownloadButtonState.isDownloadFeatureEnabled()

        val state = if (isEnabled) {
            val packageManager = context.packageManager

            // The app counts as installed only when it has a launch activity and its package info can be read
            val isAppInstalled = if (packageManager.getLaunchIntentForPackage("com.example.mobile") != null) {
                try {
                    packageManager.getPackageInfo("com.example.mobile", PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: Exception) {
                    Timber.e(e)
                    false
                }
            } else {
                false
            }

            if (isAppInstalled) {
                DownloadButtonState.Open
            } else {
                DownloadButtonState.Download
            }
        } else {
            DownloadButtonState.Disabled
        }

        // Replaces the value outright; a StateFlow does not re-emit when the new state equals the
        // current one.
        _downloadButtonState.update { state }
    }
}
