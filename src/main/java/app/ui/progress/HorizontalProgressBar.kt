/*
 * Draws a rounded horizontal progress bar from two stacked surfaces: a full-size background track
 * and a fill whose width is a fraction of the bar. The fill shows either a flat colour or the
 * segment gradient, and an optional looping Lottie animation plays on top of it. Changes in fill
 * width animate with animationSpec.
 */
package app.ui.progress

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.theme.style.BrandColors
import app.ui.extension.backgroundGradient
import app.util.TimeUtils
import com.airbnb.lottie.LottieComposition

/**
 * progress is a fraction of the bar width. It is raised to minProgress but never capped. With the
 * default minimum, 0.02 draws 5% of the width and 0.6 draws 60%.
 */
@Composable
fun HorizontalProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
    minProgress: Float = 0.05f,
    cornerRadius: Dp = 10.dp,
    fillColor: Color,
    composition: LottieComposition? = null,
    backgroundColor: Color = BrandColors.disabled,
    segments: List<Color> = emptyList(),
    offset: Float = 0f,
    animationSpec: FiniteAnimationSpec<IntSize> = tween(
        durationMillis = TimeUtils.secondsToMillis(1).toInt(),
    ),
) {
    // Never draw less than minProgress so the filled part stays visible.
    val fill = maxOf(progress, minProgress)
    // Clipping the container to the same radius keeps both surfaces inside one rounded outline.
    // CenterStart anchors the partial-width fill to the start edge.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius)),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Background track: fills the whole Box with backgroundColor and has no content.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(cornerRadius)),
            color = backgroundColor,
        ) { }
        // animateContentSize comes before the size modifiers, so a new fill width animates instead
        // of jumping. The gradient is drawn before this clip, so the outer Box clip is what shapes
        // it.
        val segmentModifier = Modifier
            .animateContentSize(animationSpec)
            .fillMaxHeight()
            .fillMaxWidth(fill)
            .backgroundGradient(segments, offset = offset)
            .clip(RoundedCornerShape(cornerRadius))
        // With segments present the surface colour is transparent so the gradient drawn by
        // backgroundGradient shows; fillColor applies only when segments is empty.
        Surface(
            modifier = segmentModifier,
            color = if (segments.isNotEmpty()) Color.Transparent else fillColor,
            content = { LottieAnimationLambda(composition)() },
        )
    }
}
