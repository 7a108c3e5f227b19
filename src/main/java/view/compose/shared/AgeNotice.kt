/*
 * Draws a row with an outlined info icon and a one-line age notice, both tinted with the theme's
 * brand surface color.
 */
package view.compose.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.text.SmallEmphasisText
import app.text.spans.StringResolver
import app.theme.style.ThemeColors
import com.brinetia.hex.R

@Composable
fun AgeNotice(modifier: Modifier = Modifier, over18: Boolean = false) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null content description marks the icon as decorative, so accessibility services read
        // only the text.
        Icon(
            Icons.Outlined.Info,
            null,
            modifier = Modifier
                .size(20.dp)
                .padding(end = 2.dp),
            tint = ThemeColors.getSurfaceBrand(MaterialTheme.colors)
        )
        // maxLines = 1 keeps the notice on one line, so longer strings are cut off rather than
        // wrapped.
        SmallEmphasisText(
            text =
                StringResolver.resolve(
                    if (over18) {
                        // When over18 is true the short string is used; by default the longer one
                        // is shown.
                        R.string.hex_over_18_short
                    } else {
                        R.string.hex_over_18
                    }
                ),
            color = ThemeColors.getSurfaceBrand(MaterialTheme.colors),
            maxLines = 1
        )
    }
}
