/*
 * Compose pieces of the milestone sheet. MilestoneBottomSheet keeps its show handler and content
 * lambda in remember so that recompositions reuse them, reruns the handler on each visibility
 * change, and hands the content to AppBottomSheet, which passes in the sheet's hide action.
 * MilestoneContent and MinimalContent share the milestone summary and MilestoneButton, and the
 * full one adds the logo and the numbered steps. ButtonRow instead starts a link check on each
 * tap.
 */
package app.compose.milestone

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.text.BodyText
import app.compose.text.ButtonText
import app.compose.text.H5Text
import app.lambdas.AppBottomSheet
import app.session.LinkCheckViewModel
import app.state.RawButton
import app.text.spans.asAnnotatedString
import app.ui.drawable.CircledNumber
import app.ui.sheets.getRedeemSteps
import com.brinetia.hex.R
import com.brinetia.hex.model.models.User
import kotlinx.coroutines.launch
import ui.logo.TitleLogoResolver

/**
 * The milestone sheet on [sheetState]: each showing is tracked, and the full or minimal content
 * for [user] is picked by flag.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MilestoneBottomSheet(sheetState: ModalBottomSheetState, user: User) {
    val context = LocalContext.current
    // A new User object, context or sheet state builds a new handler; otherwise the same handler
    // survives recompositions.
    val onShown = remember(sheetState, context, user) { SuspendShowUserReward(sheetState, context, user) }
    // Runs on first composition and again on every flip of isVisible, whether to shown or to
    // hidden. A call that is still running is cancelled when the key changes.
    LaunchedEffect(sheetState.isVisible) { with(onShown) { invoke() } }
    // Keyed without the sheet state, so the content object outlives a change of sheet state.
    val content = remember(context, user) { SheetContentLambda(context, user) }
    // The content receives the sheet's hide action, while the dismiss handler is given a no-op
    // callback.
    AppBottomSheet(sheetState, ContextSheetDismiss(context, NoOpCallback)) { hide -> with(content) { invoke(hide) } }
}

/** Logo, current milestone, the numbered redeem steps and the positive button. */
@Composable
fun MilestoneContent(user: User, onDismiss: () -> Unit) {
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SheetHeader()
        // Built afresh on every composition and invoked at once.
        UserMilestoneContent(user)()
        SheetBody()
        MilestoneButton(ContextDismissAction(context, onDismiss), Modifier.fillMaxWidth())
    }
}

/** Current milestone and the positive button only. */
@Composable
fun MinimalContent(user: User, onDismiss: () -> Unit) {
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        UserMilestoneContent(user)()
        MilestoneButton(ContextDismissAction(context, onDismiss), Modifier.fillMaxWidth())
    }
}

/**
 * The null content description makes screen readers skip the logo.
 */
@Composable
fun SheetHeader() {
    Image(painterResource(TitleLogoResolver.resolveTitleLogo(currentComposer)), null, Modifier.height(24.dp))
}

/** The redeem steps, each after its circled number. */
@Composable
fun SheetBody() {
    // An empty list leaves an empty column.
    val steps = LocalContext.current.getRedeemSteps()
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        steps.forEachIndexed { index, step ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Numbers count from 1, so the first step shows 1.
                CircledNumber(index + 1, Modifier.size(28.dp), titleStyle = MaterialTheme.typography.subtitle2)
                BodyText(step)
            }
        }
    }
}

object ContentComposables {
    /** The number and title of the given milestone. */
    @Composable
    fun milestoneSummary(milestone: Int) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // In filled mode the circle takes the brand colours instead of the primary colour.
            CircledNumber(milestone, Modifier.size(36.dp), asFilledContent = true)
            // The milestone number fills the string resource's format argument.
            H5Text(stringResource(R.string.hex_milestone_title, milestone).asAnnotatedString())
        }
    }
}

/** The positive button; its icon shows once the label overflows. */
@Composable
fun MilestoneButton(onClick: () -> Unit, modifier: Modifier) {
    // Kept per button; the content is rebuilt only if this state object changes, which after
    // remember it does not.
    val overflowState = remember { mutableStateOf(false) }
    val content = remember(overflowState) { PositiveButtonContent(overflowState, isExpanded = false) }
    RawButton(modifier, onClick = onClick) { with(content) { invoke() } }
}

/** Shows [content] only while [isEnabled]. */
@Composable
fun ContentSwitch(isEnabled: Boolean, content: @Composable () -> Unit) {
    // When false, the content leaves composition and drops any state it remembered.
    if (isEnabled) content()
}

/** A labelled button, shown while [visible] and taking taps while [enabled]. */
@Composable
fun ActionButton(enabled: Boolean, visible: Boolean, label: String, onClick: () -> Unit) {
    ContentSwitch(visible) {
        RawButton(Modifier.fillMaxWidth(), enabled = enabled, onClick = onClick) { ButtonText(label.asAnnotatedString()) }
    }
}

/** The positive button in a row; a tap checks [url] through [repository] while [enabled]. */
@Composable
fun ButtonRow(enabled: Boolean, url: String, modifier: Modifier, repository: LinkCheckViewModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Row(modifier) {
        // enabled is the value from the last composition, and when it is false a tap does nothing.
        // The check runs in the composition's scope, so leaving the screen cancels it.
        MilestoneButton({ if (enabled) scope.launch { SuspendCheckLink(repository, context, url)() } }, Modifier.weight(1f))
    }
}

@Composable
fun MilestonePreview() {
    // A default User has cap 0, which gives progress 0 and current milestone 1.
    MinimalContent(User(id = 0), NoOpCallback)
}
