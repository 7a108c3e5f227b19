package app.theme.style

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.config.ThemeProvider

object AppTypography {
    /**
     * Builds a fresh Typography on every call from the current theme colours and font family.
     */
    fun getTypography(): Typography {
        // Colours are read at call time, so a theme change only shows after this is called again.
        val colors = ThemeProvider.getConfig().themeState.getColors()
        // The styles set no fontFamily of their own, so defaultFontFamily below applies to all of
        // them.
        val fontFamily = ThemeProvider.getConfig().fontFamily
        // Headings h1 to h5 are bold in the onBackground colour; line height grows with size, e.g.
        // 40sp text has 44sp lines.
        val h1 = TextStyle(color = colors.onBackground, fontSize = 40.sp, fontWeight = FontWeight.Bold, lineHeight = 44.sp)
        // Below h1, each heading's line height is 8sp above its size (32/40, 24/32, 20/28, 16/24).
        // h1 has only 4sp.
        val h2 = TextStyle(color = colors.onBackground, fontSize = 32.sp, fontWeight = FontWeight.Bold, lineHeight = 40.sp)
        val h3 = TextStyle(color = colors.onBackground, fontSize = 24.sp, fontWeight = FontWeight.Bold, lineHeight = 32.sp)
        val h4 = TextStyle(color = colors.onBackground, fontSize = 20.sp, fontWeight = FontWeight.Bold, lineHeight = 28.sp)
        val h5 = TextStyle(color = colors.onBackground, fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)
        // Subtitles and body text share the secondary brand colour; the two styles of each pair
        // differ only in weight.
        val brand = ThemeColors.getSecondaryBrand(colors)
        val subtitle1 = TextStyle(color = brand, fontSize = 11.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp)
        val subtitle2 = TextStyle(color = brand, fontSize = 11.sp, fontWeight = FontWeight.Bold, lineHeight = 16.sp)
        val body1 = TextStyle(color = brand, fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 24.sp)
        val body2 = TextStyle(color = brand, fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)
        // The button uses the on-primary colour with 0.02em letter spacing.
        val button = TextStyle(color = colors.onPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.02.em, lineHeight = 24.sp)
        // The overline keeps onBackground, not the brand colour. 0.04em at 10sp adds 0.4sp between
        // letters.
        val overline = TextStyle(color = colors.onBackground, fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.04.em, lineHeight = 16.sp)
        // h6 and caption are left to Typography's own defaults.
        return Typography(
            defaultFontFamily = fontFamily, h1 = h1, h2 = h2, h3 = h3, h4 = h4, h5 = h5,
            subtitle1 = subtitle1, subtitle2 = subtitle2, body1 = body1, body2 = body2, button = button, overline = overline,
        )
    }
}
