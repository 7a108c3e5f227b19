/*
 * Robolectric and Compose tests of timedVisibilityBottomSheetState. A hide requested before the
 * minimum time re-shows the sheet, and a hide after it runs the expiry callback once. sheet()
 * composes a sheet and captures its state and a composition scope. run() launches sheet actions in
 * that scope and waits until Compose is idle.
 */
package app.lambdas

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The terms and milestone sheets stay up for a minimum time once shown.
@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class TimedVisibilityBottomSheetTest {
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var state: ModalBottomSheetState
    private lateinit var scope: CoroutineScope
    /**
     * Counts calls to the expiry callback given to the state.
     */
    private var expired = 0

    private fun sheet(durationMillis: Long) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            state = timedVisibilityBottomSheetState(durationMillis) { expired++ }
            scope = rememberCoroutineScope()
            AppBottomSheet(state) { Text("Sheet body") }
        }
        rule.waitForIdle()
    }

    private fun run(block: suspend ModalBottomSheetState.() -> Unit) {
        // The block is launched in the scope remembered by the composition. waitForIdle then lets
        // the show or hide settle before the assertions.
        rule.runOnIdle { scope.launch { state.block() } }
        rule.waitForIdle()
    }

    @Test fun hidingWithinTheMinimumTimeShowsTheSheetAgain() {
        sheet(60_000)
        run { show() }
        run { hide() }
        // With a 60 000 ms minimum, a hide right after show leaves the sheet expanded and nothing
        // expires.
        assertEquals(ModalBottomSheetValue.Expanded, state.currentValue)
        assertEquals(0, expired)
    }

    @Test fun hidingAfterTheMinimumTimeExpiresOnce() {
        sheet(0)
        run { show() }
        // Lets real time pass beyond the zero minimum before hiding.
        Thread.sleep(5)
        run { hide() }
        assertEquals(ModalBottomSheetValue.Hidden, state.currentValue)
        // Hiding an already hidden sheet does not run the callback again, so expired stays at 1.
        run { hide() }
        assertEquals(1, expired)
    }
}
