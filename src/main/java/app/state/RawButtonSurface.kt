/*
 * Composable lambda object that draws a button surface from one shape (shadow, optional border,
 * background and clip) and places the content in a Box.
 */
package app.state

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class RawButtonSurface(
    private val modifier: Modifier,
    private val elevation: Dp,
    private val shape: Shape,
    private val border: BorderStroke?,
    private val backgroundColor: Color,
    private val contentModifier: Modifier,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The shadow is applied before clip, with clip = false, so the later clip does not cut it
        // off; a null border adds an empty Modifier; contentModifier comes after clip, so it is
        // bounded by the shape.
        val shadowModifier =
            modifier
                .shadow(elevation, shape, clip = false)
                .then(if (border != null) Modifier.border(border, shape) else Modifier)
                .background(
                    color = backgroundColor,
                    shape = shape,
                ).clip(shape)
                .then(contentModifier)

        // propagateMinConstraints passes the Box's minimum size down to the content, so content is
        // at least as large as the surface's minimum.
        Box(
            modifier = shadowModifier,
            propagateMinConstraints = true,
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}
