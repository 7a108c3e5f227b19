/*
 * Graphics-layer block that sets translationY to offset dp in pixels, so a positive offset moves
 * content down. For example, 6 at density 2 gives 12 px.
 */
package app.progress

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp

class TranslationYLambda(
    private val offset: Float
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.translationY = with(receiver = graphicsLayerScope) {
            offset.dp.toPx()
        }
    }
}
