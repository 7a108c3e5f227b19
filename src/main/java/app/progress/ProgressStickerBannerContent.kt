package app.progress

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.brinetia.hex.R

/**
 * Animated banner content: the sticker banner image with the progress flag centred
 * on it, pushed down by the banner height plus the balloon offset and padding.
 */
@Composable
fun AnimatedVisibilityScope.ProgressStickerBannerContent(
    progress: Int,
    visible: Boolean,
    bannerHeight: Dp,
    balloonOffset: Dp,
    balloonPadding: Dp,
    modifier: Modifier,
) {
    // The top padding adds all three offsets, so with bannerHeight 40.dp, balloonOffset 8.dp and
    // balloonPadding 4.dp the banner starts 52.dp down.
    Box(modifier = modifier.padding(top = bannerHeight + balloonOffset + balloonPadding), contentAlignment = Alignment.Center) {
        // The image comes first, so the flag is drawn on top of it. Both are centred in the Box.
        Image(
            painter = painterResource(id = R.drawable.hex_asset_sticker_banner),
            contentDescription = null,
            modifier = Modifier.height(bannerHeight),
            // Scale the art to the fixed banner height.
            contentScale = ContentScale.FillHeight,
        )
        // The flag takes the caller's visible flag as given and does not react to this scope's own
        // enter or exit state.
        ProgressStickerFlag(progress, visible)
    }
}

/**
 * The flag on the banner: the pending delta, drawn only while [visible].
 */
@Composable
fun ProgressStickerFlag(progress: Int, visible: Boolean) {
    val context = LocalContext.current
    val useHexadsGold = rememberSaveable { context.isMoneyEnabled() }
    if (visible) ProgressStickerBannerContent(offset = progress, useHexadsGold = useHexadsGold)
}
