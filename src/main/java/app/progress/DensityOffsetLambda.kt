/*
 * Reads both float offset states and rounds each to a whole pixel to build an IntOffset. The
 * density argument goes unused.
 */
package app.progress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class DensityOffsetLambda(
    private val mutableOffsetX: MutableState<Float>,
    private val mutableOffsetY: MutableState<Float>
) : (Density) -> IntOffset {

    override fun invoke(density: Density): IntOffset {
        // Ties round up, so 2.5 gives 3 and -2.5 gives -2.
        return IntOffset(
            x = mutableOffsetX.value.roundToInt(),
            y = mutableOffsetY.value.roundToInt()
        )
    }
}
