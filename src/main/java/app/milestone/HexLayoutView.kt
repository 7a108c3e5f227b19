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
import app.ui.launch.TermsBottomSheet
import com.brinetia.hex.model.models.User
import kotlinx.coroutines.launch

/**
 * Hex screen layout: a terms bottom sheet, an optional progress sticker and the milestone sheet.
 */
@Composable
fun HexLayout(
    user: User,
    stickerInitialPosition: Pair<Float, Float>,
    stickerLogoUrl: String?,
    onTermsComplete: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val milestoneSheetState = timedVisibilityBottomSheetState()
    val openMilestone: () -> Unit = { scope.launch { milestoneSheetState.show() } }

    // Remembered once, so later user changes reach it only through updateUser.
    val milestone = remember { UserMilestoneState(context, user, openMilestone) }

    // Finishing the terms sheet records consent and reports completion only while consent is
    // still missing.
    val termsState = timedVisibilityBottomSheetState {
        if (!milestone.hasConsent) {
            scope.launch {
                milestone.acceptTerms()
                onTermsComplete()
            }
        }
    }

    // Keyed on Unit, this runs once on first composition, so the terms sheet shows at most once
    // here.
    LaunchedEffect(Unit) {
        if (!milestone.hasConsent) termsState.show()
    }

    // Re-runs whenever the user changes, pushing the new value into the remembered state.
    LaunchedEffect(user) {
        milestone.updateUser(user)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        TermsBottomSheet.update(termsState) {
            Analytics(context).trackEvent(ErrorMapper.dismissEvent())
            // Hide the sheet first, then accept the terms, then report completion, in that order.
            scope.launch {
                termsState.hide()
                milestone.acceptTerms()
                onTermsComplete()
            }
        }

        // The sticker only appears once consent is given.
        if (milestone.hasConsent) {
            ProgressSticker(
                user = milestone.user,
                offset = milestone.pendingDelta,
                initialPosition = stickerInitialPosition,
                logoUrl = stickerLogoUrl,
                onClick = {
                    Analytics(context).trackEvent(ErrorMapper.showEvent())
                    scope.launch { milestoneSheetState.show() }
                }
            )
        }

        MilestoneBottomSheet(sheetState = milestoneSheetState, user = milestone.user)
    }
}
