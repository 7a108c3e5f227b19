package app.ui.launch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compose.text.ButtonText
import app.lambdas.AppBottomSheet
import app.state.RawButton
import app.text.spans.StringResolver
import com.brinetia.hex.R
import view.compose.shared.AgeNotice
import view.compose.shared.PrivacyPolicy

/**
 * The terms sheet: the age notice, the privacy policy and the accept button.
 */
object TermsBottomSheet {
    /** Shows the terms sheet on [state]; its accept button runs [onAccept]. */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun update(state: ModalBottomSheetState, onAccept: () -> Unit) {
        // Read in composition, because a CompositionLocal cannot be read inside the effect's
        // coroutine.
        val context = LocalContext.current
        // Keyed on isVisible, so the effect restarts whenever the sheet opens or closes,
        // cancelling the running one.
        LaunchedEffect(state.isVisible) { ShowIfVisibleCoroutine(state, context)() }
        AppBottomSheet(state) { LaunchBottomSheetContent(context, onAccept) }
    }

    /** The long age notice and the privacy policy above the accept button. */
    @Composable
    fun fullContent(onClick: () -> Unit) {
        // Both layouts use 16dp padding and 12dp gaps, so the accept button sits the same way in
        // each.
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            AgeNotice()
            PrivacyPolicy()
            AcceptButton(onClick)
        }
    }

    /** The short age notice beside the privacy policy, above the accept button. */
    @Composable
    fun minimalContent(onClick: () -> Unit) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // SpaceBetween puts the age notice at the start of the row and the policy at the end.
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                AgeNotice(over18 = true)
                PrivacyPolicy()
            }
            AcceptButton(onClick)
        }
    }

    @Composable
    private fun AcceptButton(onClick: () -> Unit) {
        // The label is a string resource, so it follows the device language.
        RawButton(Modifier.fillMaxWidth(), onClick = onClick) { ButtonText(StringResolver.resolve(R.string.hex_terms_accept)) }
    }

    /** Runs the full sheet's callback from a coroutine. */
    suspend fun runLayoutCallback(callback: () -> Unit) = callback()

    /** Runs the minimal sheet's callback from a coroutine. */
    suspend fun runMinimalLayoutCallback(callback: () -> Unit) = callback()
}
