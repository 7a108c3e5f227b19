package app.ui.extension

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Horizontal gradient background through colors, starting offset px from the left edge. A single
 * colour is a plain background and an empty list draws nothing.
 */
fun Modifier.backgroundGradient(colors: List<Color>, offset: Float = 0f): Modifier =
    if (colors.size < 2) colors.firstOrNull()?.let { background(it) } ?: this
    else background(Brush.horizontalGradient(colors, startX = offset))

/**
 * While enabled, a light band sweeps diagonally across the content every 2.5 seconds.
 */
fun Modifier.shimmer(enabled: Boolean): Modifier = if (!enabled) this else composed {
    // Runs from -0.5 to 1.5 of the width, so the band starts and ends wholly off the content. Each
    // cycle waits 1000ms, then sweeps for 1500ms.
    val progress by rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = -0.5f,
        targetValue = 1.5f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1500, delayMillis = 1000)),
        label = "shimmer",
    )
    drawWithContent {
        // Content is drawn first, so the band lies over it.
        drawContent()
        val x = size.width * progress
        // The band is half a width across, slanted from top left to bottom right. At 200px wide
        // and progress 0.5 it spans x 50 to 150.
        drawRect(
            Brush.linearGradient(
                listOf(Color.Transparent, Color.White.copy(alpha = 0.3f), Color.Transparent),
                start = Offset(x - size.width / 4, 0f),
                end = Offset(x + size.width / 4, size.height),
            )
        )
    }
}
