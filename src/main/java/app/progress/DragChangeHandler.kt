/*
 * Handles each drag step by consuming the pointer change and adding the drag delta to the stored
 * pixel offsets. Each axis is clamped to bounds that are read again from the Dp suppliers on every
 * event and converted to pixels with the pointer scope's density, so changed bounds take effect
 * mid-drag.
 */
package app.progress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp

class DragChangeHandler(
    private val pointerInputScope: PointerInputScope,
    private val minX: () -> Dp,
    private val maxX: () -> Dp,
    private val minY: () -> Dp,
    private val maxY: () -> Dp,
    private val mutableOffsetX: MutableState<Float>,
    private val mutableOffsetY: MutableState<Float>
) : Function2<PointerInputChange, Offset, Unit> {

    override fun invoke(change: PointerInputChange, offset: Offset) {
        // Marks the change as consumed, so other pointer handlers can see it was handled.
        change.consume()
        // Example: offset 100 px plus delta 30 with bounds 0..120 px gives 120. coerceIn throws if
        // the minimum in pixels exceeds the maximum.
        mutableOffsetX.value =
            (mutableOffsetX.value + offset.x).coerceIn(
                minimumValue = with(receiver = pointerInputScope) {
                    minX().toPx()
                },
                maximumValue = with(receiver = pointerInputScope) {
                    maxX().toPx()
                }
            )
        mutableOffsetY.value =
            (mutableOffsetY.value + offset.y).coerceIn(
                minimumValue = with(receiver = pointerInputScope) {
                    minY().toPx()
                },
                maximumValue = with(receiver = pointerInputScope) {
                    maxY().toPx()
                }
            )
    }
}
