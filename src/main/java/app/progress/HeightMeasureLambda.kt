/*
 * Records a laid-out node's height in dp, converted with the given density, then reports that
 * height plus sizeOffset to callback.
 */
package app.progress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class HeightMeasureLambda(
    private val density: Density,
    private val callback: (Dp) -> Unit,
    private val sizeOffset: Float,
    private val mutableHeight: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val measuredHeight = layoutCoordinates.size.height
        mutableHeight.value = with(density) { measuredHeight.toDp() }
        // Example: 300 px at density 2 stores 150 dp, and with sizeOffset 8 the callback gets 158
        // dp.
        callback(
            (mutableHeight.value.value + sizeOffset).dp
        )
    }
}
