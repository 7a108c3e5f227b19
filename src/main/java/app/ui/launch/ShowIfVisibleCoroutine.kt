/*
 * Suspend callable that records a sheet-visible analytics event only when the sheet state
 * currently reports visible, and otherwise does nothing.
 */
package app.ui.launch

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import analytics.Analytics
import analytics.ErrorMapper

class ShowIfVisibleCoroutine(private val sheetState: ModalBottomSheetState, private val context: Context) {
    suspend operator fun invoke() {
        if (sheetState.isVisible) {
            Analytics(context).trackEvent(ErrorMapper.sheetVisibleEvent())
        }
    }
}
