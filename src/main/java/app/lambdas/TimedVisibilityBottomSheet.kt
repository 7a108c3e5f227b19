/*
 * Supplies a Compose bottom sheet state that enforces a minimum visible time by watching the
 * sheet's target value in a coroutine.
 */
package app.lambdas

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

// Keeps the sheet visible for at least durationMillis once shown: hiding it early re-shows it,
// hiding it afterwards calls onExpired.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun timedVisibilityBottomSheetState(durationMillis: Long = 500, onExpired: () -> Unit = {}): ModalBottomSheetState {
    // Zero means no window is running; otherwise it holds the epoch-millis deadline before which a
    // hide gets undone.
    var shownUntil = rememberSaveable { 0L }
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden, animationSpec = SpringSpec(stiffness = Spring.StiffnessMediumLow), skipHalfExpanded = true
    )
    // Keyed on Unit, so the collector starts once and keeps running for as long as the composable
    // stays in the composition.
    LaunchedEffect(Unit) {
        // collectLatest cancels the previous handler when a newer target arrives, such as a show()
        // that gets interrupted.
        snapshotFlow(sheetState::targetValue).collectLatest {
            // A non-hidden target starts a new window only when none is running, so showing the
            // sheet again inside a window does not extend it.
            if (it == ModalBottomSheetValue.Hidden) {
                // With 500 ms shown at t=1000, a hide at t=1200 is reverted, while a hide at
                // t=1600 fires onExpired.
                if (shownUntil > System.currentTimeMillis()) sheetState.show()
                else if (shownUntil > 0) {
                    onExpired()
                    // Resetting the deadline makes onExpired fire once per window.
                    shownUntil = 0L
                }
            } else if (shownUntil <= System.currentTimeMillis()) shownUntil = System.currentTimeMillis() + durationMillis
        }
    }
    return sheetState
}
