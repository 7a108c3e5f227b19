/*
 * Shows a modal bottom sheet with 16 dp rounded top corners and nothing behind it, and gives the
 * sheet content a callback that closes the sheet.
 */
package app.lambdas

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppBottomSheet(
    state: ModalBottomSheetState,
    onDismiss: () -> Unit = {},
    content: @Composable ColumnScope.(hideSheet: () -> Unit) -> Unit
) {
    val scope = rememberCoroutineScope()

    BackHandler(false) {
        scope.launch {
            onDismiss()
            state.hide()
        }
    }

    ModalBottomSheetLayout(
        sheetState = state,
        sheetContent = {
            content {
                // hide suspends, so it is launched in the remembered composition scope instead of
                // being called directly.
                scope.launch { state.hide() }
            }
        },
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        content = {}
    )
}
