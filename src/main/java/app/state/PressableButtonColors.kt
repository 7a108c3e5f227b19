/*
 * Holds a pressable button's colour settings and chooses which gradient and shadow to draw from
 * the enabled state and a darken flag.
 */
package app.state

import androidx.compose.material.ButtonColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.util.darken

data class PressableButtonColors(
    val gradientColors: List<Color>,
    val disabledGradientColors: List<Color>,
    val gradientAngle: Float = 0f,
    val buttonColors: ButtonColors,
    val elevatedButtonColors: ButtonColors,
    val shadowColor: Color?,
    val shadowElevation: Dp?,
    val shimmer: Boolean = true,
    val shimmerColor: Color = Color.White,
) {
    /**
     * A disabled button gets no shadow colour at all (null), not a faded one.
     */
    fun shadowColorIf(enabled: Boolean): Color? {
        return if (enabled) shadowColor else null
    }

    fun gradientColorsFor(
        enabled: Boolean,
        darken: Boolean,
    ): List<Color> {
        // Enabled selects the normal list and disabled the disabled list; darken then applies to
        // whichever list was chosen, so both flags combine.
        val colors = if (enabled) gradientColors else disabledGradientColors
        return if (darken) {
            colors.darken()
        } else {
            colors
        }
    }
}
