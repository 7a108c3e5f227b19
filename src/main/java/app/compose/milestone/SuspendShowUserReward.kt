/*
 * Suspending CoroutineScope extension that tracks an analytics event built from the user's id. The
 * event is sent only if the bottom sheet state reports the sheet visible when this runs; otherwise
 * it does nothing.
 */
package app.compose.milestone

import analytics.Analytics
import analytics.ErrorMapper
import com.brinetia.hex.model.models.User
import kotlinx.coroutines.CoroutineScope

class SuspendShowUserReward(
    private val sheetState: androidx.compose.material.ModalBottomSheetState,
    private val context: android.content.Context,
    private val user: User,
) {
    suspend operator fun CoroutineScope.invoke() {
        if (sheetState.isVisible) {
            Analytics(context).trackEvent(ErrorMapper.toEvent(user.id))
        }
    }
}
