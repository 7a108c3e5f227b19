package app.theme.style;

import androidx.compose.material.Colors;
import androidx.compose.material.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.config.ConfigHolder;
import app.config.ThemeProvider;
import ui.config.UiConfig;

public abstract class AppTypography {
    /**
     * Builds a fresh Typography on every call from the current theme colours and font family.
     */
    public static final Typography getTypography() {
        // This local is never read; the colours and font come from ThemeProvider below.
        UiConfig theme = ConfigHolder.config;
        // Colours are read at call time, so a theme change only shows after this is called again.
        Colors colors = ThemeProvider.getTheme().getTheme().getColors();
        FontFamily fontFamily = ThemeProvider.getTheme().getTheme().getFontFamily();
        // Headings h1 to h5 are bold on the background colour; line height grows with size, e.g.
        // 40sp text has 44sp lines.
        TextStyle h1 = new TextStyle(colors.getOnBackground_0d7_KjU(), TextUnitKt.getSp(40), FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(44), null, 196600, null);
        TextStyle h2 = new TextStyle(colors.getOnBackground_0d7_KjU(), TextUnitKt.getSp(32), FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(40), null, 196600, null);
        TextStyle h3 = new TextStyle(colors.getOnBackground_0d7_KjU(), TextUnitKt.getSp(24), FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(32), null, 196600, null);
        TextStyle h4 = new TextStyle(colors.getOnBackground_0d7_KjU(), TextUnitKt.getSp(20), FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(28), null, 196600, null);
        TextStyle h5 = new TextStyle(colors.getOnBackground_0d7_KjU(), TextUnitKt.getSp(16), FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, 196600, null);
        // Subtitles and body text share the secondary brand colour and differ only in weight.
        TextStyle subtitle1 = new TextStyle(ThemeColors.getSecondaryBrand(colors), TextUnitKt.getSp(11), FontWeight.Companion.getNormal(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(16), null, 196600, null);
        TextStyle subtitle2 = new TextStyle(ThemeColors.getSecondaryBrand(colors), TextUnitKt.getSp(11), FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(16), null, 196600, null);
        TextStyle body1 = new TextStyle(ThemeColors.getSecondaryBrand(colors), TextUnitKt.getSp(14), FontWeight.Companion.getNormal(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, 196600, null);
        TextStyle body2 = new TextStyle(ThemeColors.getSecondaryBrand(colors), TextUnitKt.getSp(14), FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, 196600, null);
        // The button uses the on-primary colour with 0.02em letter spacing; its bitmask differs
        // because the spacing argument is set.
        TextStyle button = new TextStyle(colors.getOnPrimary_0d7_KjU(), TextUnitKt.getSp(16), FontWeight.Companion.getBold(), null, null, null, null, TextUnitKt.getEm(0.02d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(24), null, 196472, null);
        TextStyle overline = new TextStyle(colors.getOnBackground_0d7_KjU(), TextUnitKt.getSp(10), FontWeight.Companion.getBold(), null, null, null, null, TextUnitKt.getEm(0.04d), null, null, null, 0L, null, null, null, null, TextUnitKt.getSp(16), null, 196472, null);
        // h6 and caption are passed as null, so the 4160 mask lets Typography fill them with its
        // own defaults.
        return new Typography(fontFamily, h1, h2, h3, h4, h5, (TextStyle) null, subtitle1, subtitle2, body1, body2, button, (TextStyle) null, overline, 4160, null);
    }
}
