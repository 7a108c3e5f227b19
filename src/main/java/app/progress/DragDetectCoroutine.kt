/*
 * Pointer-input block that starts drag detection on the given scope and passes every drag step to
 * a DragChangeHandler, which shares this instance's bounds and offset states.
 */
package app.progress

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp

class DragDetectCoroutine(
    private val minX: () -> Dp,
    private val maxX: () -> Dp,
    private val minY: () -> Dp,
    private val maxY: () -> Dp,
    private val mutableOffsetX: MutableState<Float>,
    private val mutableOffsetY: MutableState<Float>
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        // detectDragGestures keeps handling gestures until its coroutine is cancelled, so this
        // call does not return on its own.
        pointerInputScope.detectDragGestures(
            onDrag = DragChangeHandler(
                pointerInputScope = pointerInputScope,
                minX = minX,
                maxX = maxX,
                minY = minY,
                maxY = maxY,
                mutableOffsetX = mutableOffsetX,
                mutableOffsetY = mutableOffsetY
            )
        )
    }
}
