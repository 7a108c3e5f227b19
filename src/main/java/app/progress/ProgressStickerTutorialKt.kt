/*
 * Shows a timed tutorial bubble for a progress sticker, whose visibility comes from a stored
 * preference. ProgressStickerTutorial passes a measured-height state, onHeightChange and the
 * density to a positioning callback, and passes a translation built from that measured height and
 * the given height to a graphics-layer block. ProgressStickerTutorialVisibility collects the
 * preference flow and fades the content in and out. It also runs an effect that logs start and end
 * events around a delay and then stores false. ProgressStickerTutorialLayout draws the bubble row
 * and its tail image.
 */
package app.progress

import android.content.Context
import analytics.Analytics
import analytics.ErrorMapper
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.text.SmallText
import app.datastore.PreferenceManager
import app.text.spans.StringResolver
import app.theme.style.AppColors
import app.util.TimeUtils
import com.brinetia.hex.R
import kotlinx.coroutines.delay

@Composable
fun ProgressStickerTutorial(
    height: Dp,
    modifier: Modifier,
    onHeightChange: (Dp) -> Unit
) {
    // Density is used only to build the positioning callback.
    val density = LocalDensity.current

    val padding = 6.dp
    // Starts at 0dp and survives recomposition; it is read below during composition, so each write
    // to it recomposes and recomputes the translation.
    val measuredHeight = remember {
        mutableStateOf(0.dp)
    }

    // For example, a measured height of 40dp with height 20dp gives (40 + 20) / 2 + 6 = 36dp.
    val heightTranslation = (measuredHeight.value + height) / 2 + padding

    // Keyed on every input, so a new callback is built only when one of them changes rather than
    // on each recomposition.
    val heightChangeListener = remember(
        measuredHeight,
        density,
        onHeightChange,
        padding
    ) { HeightMeasureLambda(density, onHeightChange, padding.value, measuredHeight) }

    // Rebuilt whenever the translation changes, because the callback is given the plain float
    // value rather than a state it could reread.
    val offsetChangeListener = remember(heightTranslation) { NegativeTranslationYLambda(heightTranslation.value) }

    // The caller's modifier is chained after the positioning callback and layer, so the reported
    // coordinates include any size the caller's modifier adds.
    ProgressStickerTutorialVisibility(
        Modifier.onGloballyPositioned(heightChangeListener).graphicsLayer(offsetChangeListener).then(modifier)
    )
}

@Composable
fun ProgressStickerTutorialVisibility(
    modifier: Modifier
) {
    val context = LocalContext.current
    // Remembered without keys, so the flow is fetched once and kept even if the context changes.
    val tutorialVisibility = remember { PreferenceManager.getTutorialVisibility(context) }
    // Reads false until the flow emits, so nothing appears before the stored value is known.
    val collectedTutorialVisibility = tutorialVisibility.collectAsState(false)

    // Tracks the tutorial, keeps it shown for ten seconds, then hides it
    LaunchedEffect(collectedTutorialVisibility.value) {
        // When the value is false nothing runs. If it turns false during the delay, the effect is
        // cancelled, so neither hideTutorial nor the end event runs.
        if (!collectedTutorialVisibility.value) return@LaunchedEffect
        Analytics(context).trackEvent(ErrorMapper.tutorialStart())
        delay(TimeUtils.secondsToMillis(10))
        hideTutorial(context)
        Analytics(context).trackEvent(ErrorMapper.tutorialEnd())
    }

    // Fading in waits before it starts, while fading out begins at once; both fades share the same
    // duration.
    AnimatedVisibility(
        visible = collectedTutorialVisibility.value,
        modifier = modifier,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = TimeUtils.secondsToMillis(1).toInt(),
                delayMillis = TimeUtils.secondsToMillis(2).toInt()
            )
        ),
        exit = fadeOut(animationSpec = tween(durationMillis = TimeUtils.secondsToMillis(1).toInt()))
    ) {
        ProgressStickerTutorialLayout()
    }
}

@Composable
fun ProgressStickerTutorialLayout() {
    val shape = RoundedCornerShape(6.dp)
    // Capped at 120dp wide so the text wraps, with the tail image centred under the bubble row.
    Column(
        modifier = Modifier.widthIn(max = 120.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shadow comes before background with the same shape so it follows the rounded corners;
        // padding comes last, so it sits inside the fill.
        Row(
            modifier = Modifier
                .shadow(
                    elevation = 4.dp,
                    shape = shape
                )
                .background(
                    color = AppColors.onPrimary,
                    shape = shape
                )
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The end padding sits inside the fixed 32dp height box and separates the logo from
            // the text.
            Image(
                painter = painterResource(R.drawable.hex_asset_sticker_tutorial_logo),
                contentDescription = stringResource(R.string.hex_brinetia_units),
                modifier = Modifier
                    .height(32.dp)
                    .padding(end = 8.dp),
                contentScale = ContentScale.FillHeight
            )
            SmallText(text = StringResolver.resolve(R.string.hex_sticker_tutorial), color = AppColors.info)
        }
        // The 12 by 5 dp tail sits under the bubble, and its layer block comes from
        // NegativeOneDpTranslation.
        Image(
            painter = painterResource(R.drawable.hex_asset_sticker_tutorial_bubble),
            contentDescription = stringResource(R.string.hex_brinetia_units),
            modifier = Modifier
                .size(width = 12.dp, height = 5.dp)
                .graphicsLayer(NegativeOneDpTranslation),
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * Hides the tutorial by storing false under its visibility preference.
 */
private suspend fun hideTutorial(context: Context) {
    PreferenceManager.saveBoolean(
        context,
        "tutorial_visibility",
        false
    )
}
