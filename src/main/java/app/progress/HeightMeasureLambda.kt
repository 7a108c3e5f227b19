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
    private val mutableHeight: MutableState<Float>
) : (LayoutCoordinates) -> Unit {

    /**
     * Stores the measured pixel height as dp, then reads it back. The callback gets the stored
     * height plus sizeOffset, for example 40 dp + 8 = 48 dp.
     */
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val measuredHeight = layoutCoordinates.size.height
        setStateDp(
            with(density) { measuredHeight.toDp() },
            mutableHeight
        )
        callback(
            (mutableHeight.getStateDp().value + sizeOffset).dp
        )
    }
}
