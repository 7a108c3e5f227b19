/*
 * A suspend block that copies a nullable flag into a Boolean state.
 */
package app.state

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class StateUpdateEffect(
    val value: Boolean?,
    val state: MutableState<Boolean>
): suspend (CoroutineScope) -> Unit  {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Null is stored as false.
        state.value = value ?: false
    }

}
