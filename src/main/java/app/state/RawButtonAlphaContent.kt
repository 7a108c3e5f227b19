/*
 * Lays out button content in a centered row with the Material button text style and minimum button
 * size. It passes down only the alpha of the given content color, so descendants fade with it.
 */
package app.state

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun RawButtonAlphaContent(
    contentColor: State<Color>,
    contentPadding: PaddingValues,
    content: @Composable (RowScope.() -> Unit)?,
) {
    // Only the color's alpha is provided. Reading the State here recomposes on change, so a color
    // at 0.38 alpha makes text and icons that use content alpha draw at 0.38.
    CompositionLocalProvider(
        LocalContentAlpha provides contentColor.value.alpha,
    ) {
        ProvideTextStyle(value = MaterialTheme.typography.button) {
            // With null content the row stays empty but still takes the minimum button size plus
            // padding.
            Row(
                Modifier
                    .defaultMinSize(
                        minWidth = ButtonDefaults.MinWidth,
                        minHeight = ButtonDefaults.MinHeight
                    )
                    .padding(contentPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) { content?.invoke(this) }
        }
    }
}
