package app.milestone

import analytics.Analytics
import analytics.ErrorMapper
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.compose.milestone.MilestoneBottomSheet
import app.lambdas.timedVisibilityBottomSheetState
import app.progress.ProgressSticker
import app.ui.launch.ButtonBottomUpdate
import com.brinetia.hex.model.models.User
import kotlinx.coroutines.launch

/**
 * Hex screen layout: a terms bottom sheet, an optional progress sticker and the milestone sheet.
 */
@Composable
fun HexLayout(
    user: User,
    stickerInitialPosition: Pair<Float, Float>,
    stickerDeltaPrefix: String?,
    onTermsComplete: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val milestoneSheetState = timedVisibilityBottomSheetState()
    val openMilestone: () -> Unit = { scope.launch { milestoneSheetState.show() } }

    // Remembered once, so later user changes reach it only through updateUser.
    val milestone = remember { UserMilestoneState(context, user, openMilestone) }

    // Finishing the terms sheet refreshes the milestone and reports completion only while it is
    // not loading.
    val termsState = timedVisibilityBottomSheetState {
        if (!milestone.loading) {
            scope.launch {
                milestone.refresh()
                onTermsComplete()
            }
        }
    }

    // Keyed on Unit, this runs once on first composition, so the terms sheet shows at most once
    // here.
    LaunchedEffect(Unit) {
        if (!milestone.loading) termsState.show()
    }

    // Re-runs whenever the user changes, pushing the new value into the remembered state.
    LaunchedEffect(user) {
        milestone.updateUser(user)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        ButtonBottomUpdate.update(termsState) {
            Analytics(context).trackEvent(ErrorMapper.dismissEvent())
            // Hide the sheet first, then refresh, then report completion, in that order.
            scope.launch {
                termsState.hide()
                milestone.refresh()
                onTermsComplete()
            }
        }

        // The sticker only appears while the milestone is loading.
        if (milestone.loading) {
            ProgressSticker(
                user = milestone.user,
                offset = milestone.pendingDelta,
                initialPosition = stickerInitialPosition,
                logoUrl = stickerDeltaPrefix,
                onClick = {
                    Analytics(context).trackEvent(ErrorMapper.showEvent())
                    scope.launch { milestoneSheetState.show() }
                }
            )
        }

        MilestoneBottomSheet(sheetState = milestoneSheetState, user = milestone.user)
    }
}
