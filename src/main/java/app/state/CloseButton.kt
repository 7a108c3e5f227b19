/*
 * Draws a circular close button: a filled circle of the given size with a rounded close icon inset
 * inside it, which passes taps to the caller's callback.
 */
package app.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.style.BrandColors

/**
 * The padding argument becomes the icon's side length, not a margin. With size 24.dp and the
 * default 22.dp, the icon is inset (24 - 22) / 2 = 1.dp on each side and drawn 22.dp wide. A
 * padding larger than size gives a negative inset.
 */
@Composable
fun CloseButton(
    size: Dp,
    modifier: Modifier = Modifier,
    padding: Dp = size - 2.dp,
    backgroundColor: Color = BrandColors.onPrimary,
    iconColor: Color = MaterialTheme.colors.onBackground,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
            .background(backgroundColor, CircleShape)
            .size(size)
    ) {
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = "Close",
            modifier = Modifier
                .fillMaxSize()
                .padding((size - padding) / 2),
            tint = iconColor
        )
    }
}
