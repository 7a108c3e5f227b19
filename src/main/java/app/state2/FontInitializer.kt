/*
 * Loads the three rounded font weights from resources and passes them to
 * FontUtils.validateTypefaces. It then installs a UiConfig with the default theme and the rounded
 * font family into ConfigHolder.
 */
package app.state2

import androidx.core.content.res.ResourcesCompat
import com.brinetia.hex.R
import app.config.ConfigHolder
import app.theme.impl.DefaultTheme
import app.theme.impl.MplusRoundedFontFamily
import text.FontUtils
import ui.config.UiConfig

internal class FontInitializer {
    fun configure(context: android.content.Context) {
        // The non-null assertions make a null font throw NullPointerException here, before any
        // config is set.
        val medium = ResourcesCompat.getFont(context, R.font.mplus_rounded_medium)!!
        val bold = ResourcesCompat.getFont(context, R.font.mplus_rounded_bold)!!
        val extrabold = ResourcesCompat.getFont(context, R.font.mplus_rounded_extrabold)!!
        FontUtils.validateTypefaces(medium, bold, extrabold)
        ConfigHolder.setConfig(
            UiConfig(
                theme = DefaultTheme(),
                fontFamily = MplusRoundedFontFamily()
            )
        )
    }
}
