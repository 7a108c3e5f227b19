package app.compose.milestone

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class DensityHeightCapture(private val density: Density, private val heightState: MutableState<Dp>) : (LayoutCoordinates) -> Unit {
    // Stores the measured layout height, converted to dp, in the given state.
    override fun invoke(coordinates: LayoutCoordinates) {
        // Layout reports height in pixels; dividing by density gives dp, so 300 px at density 2.0
        // stores 150 dp.
        heightState.value = with(density) { coordinates.size.height.toDp() }
    }
}
