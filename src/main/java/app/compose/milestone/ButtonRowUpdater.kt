package app.compose.milestone

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.session.LinkCheckViewModel

/**
 * Holds ButtonRow arguments, passed positionally as enabled, url, modifier and repository.
 */
class ButtonRowUpdater(
    private val enabled: Boolean,
    private val url: String,
    private val modifier: Modifier,
    private val repository: LinkCheckViewModel,
) {
    @Composable
    operator fun invoke() {
        ButtonRow(enabled, url, modifier, repository)
    }
}
