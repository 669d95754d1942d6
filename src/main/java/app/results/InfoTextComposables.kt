/*
 * Draws an informational message that fills its space. A box painted in the list background colour
 * holds a text from string resources, set in the alert text colour in 10 sp normal-weight Poppins.
 * The text also fills the box, so a long message wraps within the box width and starts at the
 * top-left corner.
 */
package app.results

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Poppins
import com.oblelia.canliskor.R

object InfoTextComposables {

    @Composable
    fun InfoText() {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(id = R.color.list_background))
        ) {
            Text(
                text = stringResource(id = R.string.results_info_text),
                color = colorResource(id = R.color.list_info_alert_text_color),
                fontFamily = Poppins,
                fontWeight = FontWeight.Normal,
                fontSize = 10.sp,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp, 10.dp, 10.dp, 50.dp),
            )
        }
    }
}
