/*
 * Graphics-layer block that moves content 8 dp up and 8 dp right, each converted to pixels at the
 * layer's density.
 */
package app.progress

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp

object OffsetLayerLambda : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.run {
            translationY = -8.dp.toPx()
            translationX = 8.dp.toPx()
        }
    }
}
