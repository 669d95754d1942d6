/*
 * Builds the full-size error screen from the fragment's error type, with retry and back-or-toast
 * actions bound to that fragment.
 */
package com.oblelia.canliskor.ui.error.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import errorscreen.ErrorStateView

@Composable
fun ErrorScreenComposable(fragment: ErrorFragment) {
    ErrorStateView(
        fragment.viewModel.errorType,
        Modifier.fillMaxSize(),
        RetryConnectionAction(fragment),
        NavigateBackOrToastAction(fragment)
    )
}
