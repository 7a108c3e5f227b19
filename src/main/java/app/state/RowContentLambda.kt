/*
 * Fills a button row with either a small progress spinner or the given row content, depending on
 * the loading flag captured at construction.
 */
package app.state

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class RowContentLambda(
    val loading: Boolean,
    val content: @Composable() (RowScope.() -> Unit),
    val flags: Int,
    val progress: State<Color>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // While loading, the spinner is drawn instead of the content, at 24.dp with a 3.dp stroke,
        // in the current colour from the progress state.
        if (loading) {
            CircularProgressIndicator(Modifier.size(24.dp), progress.value, 3.dp)

        } else {
            content(scope)
        }
    }
}
