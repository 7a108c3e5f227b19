package app.state

import androidx.compose.runtime.Composable
import app.text.spans.asAnnotatedString

/**
 * Preview of a PressableButton with the default colours.
 */
val PressableButtonPreview: @Composable () -> Unit = {
    PressableButton(onClick = {}, text = "Button".asAnnotatedString())
}
