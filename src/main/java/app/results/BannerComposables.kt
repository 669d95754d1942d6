/*
 * Draws one tappable banner: a 70dp full-width strip in the list background colour, with a
 * 320x50dp remote image centred in it, and passes taps to the caller's callback.
 */
package app.results

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.oblelia.canliskor.R
import app.results.model.BannerItem

@Composable
fun showBanner(
    bannerModel: BannerItem,
    bannerClickCallback: () -> Unit
) {
    // The strip is 20dp taller than the image, so the centred image has 10dp of space above it and
    // 10dp below it.
    Box(
        Modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(colorResource(id = R.color.list_background))
    ) {
        // Only the image is clickable, so taps on the rest of the strip do nothing.
        // ContentScale.Fit keeps the whole picture visible inside 320x50dp.
        AsyncImage(
            model = bannerModel.imageUrl,
            modifier = Modifier
                .width(320.dp)
                .height(50.dp)
                .align(Alignment.Center)
                .clickable {
                    bannerClickCallback.invoke()
                },
            contentDescription = "banner_image",
            contentScale = ContentScale.Fit,
        )
    }
}
