package app.text.spans

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

/**
 * Gives the text composables their AnnotatedString from a string resource.
 */
object StringResolver {
    /**
     * Composable because stringResource reads the current resources, so the text follows the
     * device locale and configuration.
     */
    @Composable
    fun resolve(@StringRes id: Int): AnnotatedString = stringResource(id).asAnnotatedString()
}

/**
 * Wraps a plain string as the AnnotatedString the text composables take.
 */
fun String.asAnnotatedString(): AnnotatedString = AnnotatedString(this)
