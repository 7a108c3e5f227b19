/*
 * Draws the positive button's row content: a label, with a download icon tinted to the theme's
 * onPrimary colour placed before it once the overflow flag is true. The flag is a MutableState
 * owned by the caller, and the collapsed label's layout callback sets it to true on overflow. The
 * read at the top of invoke then shows the icon on the next recomposition. Nothing here resets the
 * flag, so the icon stays for as long as that state object lives.
 */
package app.compose.milestone

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.text.BodyEmphasisText
import app.compose.text.ButtonText
import app.text.spans.StringResolver
import com.brinetia.hex.R

class PositiveButtonContent(
    private val overflowState: MutableState<Boolean>,
    private val isExpanded: Boolean,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Reading value during composition makes this content recompose when the layout callback
        // writes the flag.
        val isOverflowing = overflowState.value

        if (isOverflowing) {
            val buttonIcon = painterResource(R.drawable.hex_icon_download)

            Image(
                painter = buttonIcon,
                contentDescription = null,
                modifier = Modifier.width(
                    if (isExpanded) 30.dp else 24.dp,
                ),
                colorFilter = ColorFilter.tint(
                    MaterialTheme.colors.onPrimary
                )
            )
        }

        // The expanded label has no overflow callback, so only the collapsed label can set the
        // flag.
        if (isExpanded) {
            ButtonText(
                text = StringResolver.resolve(R.string.hex_milestone_bottom_sheet_positive),
            )
        } else {
            // Keyed on the state object, so one callback instance is kept across recompositions
            // and is rebuilt only when a different state is passed in.
            val overflowCallback = remember(overflowState) {
                OverflowStateUpdater(overflowState)
            }

            BodyEmphasisText(
                color = MaterialTheme.colors.onPrimary,
                text = StringResolver.resolve(R.string.hex_milestone_bottom_sheet_collapsed_positive),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = overflowCallback
            )
        }
    }
}
