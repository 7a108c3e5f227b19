/*
 * Shifts content up by offset dp on the graphics layer, converted to pixels. For example, offset 4
 * at density 2 gives a translationY of -8.
 */
package app.progress

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp

class NegativeTranslationYLambda(
    private val offset: Float
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.run {
            translationY = -offset.dp.toPx()
        }
    }
}
