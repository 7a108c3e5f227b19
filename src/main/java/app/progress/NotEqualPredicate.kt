/*
 * Returns true while the state's value, read as dp, differs from minus size. With size 40, it is
 * false only at -40.
 */
package app.progress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

class NotEqualPredicate(
    private val size: Float,
    private val mutableState: MutableState<Float>
) : () -> Boolean {

    override fun invoke(): Boolean {
        return mutableState.value.dp != (-(size)).dp
    }
}
