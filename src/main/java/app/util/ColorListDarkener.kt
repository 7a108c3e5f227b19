package app.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils

/**
 * Darkens a list of colors by blending each one 10% toward black.
 */
fun List<Color>.darken(): List<Color> {
    // blendARGB with ratio 0.1 keeps 90% of each channel. A red channel of 200 becomes 180, and
    // alpha also moves 10% toward Black's full alpha.
    val factor = 0.1f
    fun darken(color: Color): Color = Color(
        ColorUtils.blendARGB(
            color.toArgb(),
            Color.Black.toArgb(),
            factor,
        ),
    )
    // The result is a new list in the same order, and an empty list maps to an empty list.
    return this.map(::darken)
}
