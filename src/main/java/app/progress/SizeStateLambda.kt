package app.progress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SizeStateLambda(
    private val mutableWidth: MutableState<Float>
) : (Dp) -> Unit {

    /**
     * Width is twice the given size plus 2 dp. For example, 10 dp gives 22 dp.
     */
    override fun invoke(dp: Dp) {
        val valueDp = dp.value * 2
        setDpState(
            (valueDp + 2f).dp,
            mutableWidth
        )
    }
}
