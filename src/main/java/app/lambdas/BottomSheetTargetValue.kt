/*
 * Wraps a sheet state as a function that returns the state's current target value each time it is
 * called.
 */
package app.lambdas

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
internal class BottomSheetTargetValue(
    val state: ModalBottomSheetState,
) : () -> ModalBottomSheetValue {
    override fun invoke(): ModalBottomSheetValue = state.targetValue
}
