/*
 * Renders a button label, taking its colour from the button colours for the stored enabled flag.
 */
package app.state

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import app.compose.text.ButtonText

class PressableTextLambda(
    val text: AnnotatedString,
    val buttonState: PressableButtonColors,
    val enabled: Boolean,
    val flags: Int,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Reading the colour state's value here makes this text recompose when that colour
        // changes.
        ButtonText(text, color = buttonState.buttonColors.contentColor(enabled).value)

    }
}
