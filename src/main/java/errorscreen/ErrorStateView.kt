/*
 * Draws the error screen as a centred column. The error type picks a pair of title and body string
 * resources, shown as a bold 18sp heading above a 14sp paragraph, with a back button and a retry
 * button side by side below them. The composable only renders; what retry and back do is decided
 * by the onRetry and onBack callbacks that the caller passes in.
 */
package errorscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.appFontFamily
import com.oblelia.canliskor.R
import com.oblelia.canliskor.ui.error.model.ErrorType

/**
 * The error screen: the error type's title and text, a retry and a back button.
 */
@Composable
fun ErrorStateView(
    errorType: ErrorType,
    modifier: Modifier,
    onRetry: () -> Unit,
    onBack: () -> Unit
) {
    // The when is used as an expression with no else branch, so it must cover every ErrorType. A
    // new type then fails to compile until it gets its own pair of title and text strings.
    val (title, text) = when (errorType) {
        ErrorType.Network -> R.string.network_error_screen_title to R.string.network_error_screen_text
        ErrorType.General -> R.string.general_error_screen_title to R.string.general_error_screen_text
        ErrorType.NoData -> R.string.no_data_error_screen_title to R.string.no_data_error_screen_text
    }
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(title),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(text),
            modifier = Modifier.padding(vertical = 12.dp),
            fontSize = 14.sp,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center
        )
        // The outlined back button comes first and the filled retry button second, 12dp apart,
        // both centred under the text.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = onBack) { Text(stringResource(R.string.error_screen_back)) }
            Button(onClick = onRetry) { Text(stringResource(R.string.error_screen_retry)) }
        }
    }
}
