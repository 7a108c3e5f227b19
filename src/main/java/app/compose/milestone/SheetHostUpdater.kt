/*
 * Binds a bottom sheet state and a user, then renders MilestoneBottomSheet with both each time it
 * is invoked.
 */
package app.compose.milestone

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.brinetia.hex.model.models.User

class SheetHostUpdater(
    private val sheetState: ModalBottomSheetState,
    private val user: User,
) {
    @Composable
    operator fun invoke() {
        MilestoneBottomSheet(sheetState, user)
    }
}
