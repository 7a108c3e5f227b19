/*
 * Stores twice the given dp value plus 2 in the float state, so 40 dp gives 82.
 */
package app.progress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class SizeStateLambda(
    private val mutableWidth: MutableState<Float>
) : (Dp) -> Unit {

    override fun invoke(dp: Dp) {
        mutableWidth.value = dp.value * 2 + 2f
    }
}
