package app.ui.drawable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.style.BrandColors

/**
 * The number in a circle with a 1dp border.
 */
@Composable
fun CircledNumber(
    number: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colors.primary,
    titleStyle: TextStyle = MaterialTheme.typography.h5,
    asFilledContent: Boolean = false,
) {
    // In filled mode the brand surface colour fills the circle and the brand background colour
    // draws the border, so containerColor then has no effect.
    Box(
        modifier
            .background(if (asFilledContent) BrandColors.surface else containerColor, CircleShape)
            .border(1.dp, if (asFilledContent) BrandColors.background else containerColor, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // In filled mode the number takes the brand secondary colour. Otherwise it uses the
        // theme's onPrimary whatever containerColor is, so a custom container colour needs to read
        // well under onPrimary text.
        Text(
            number.toString(),
            color = if (asFilledContent) BrandColors.secondary else MaterialTheme.colors.onPrimary,
            style = titleStyle,
        )
    }
}
