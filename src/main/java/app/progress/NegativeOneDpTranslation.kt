/*
 * Graphics-layer block that shifts content up by one dp, converted to pixels at the layer's
 * density.
 */
package app.progress

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp

object NegativeOneDpTranslation : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.run {
            translationY = -1.dp.toPx()
        }
    }
}
