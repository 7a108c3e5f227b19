/*
 * Returns the light or dark logo resource id inside one replaceable group keyed by a fixed
 * integer.
 */
package ui.logo;

import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.brinetia.hex.R;

// Picks the title logo drawable matching the current light or dark theme.
public abstract class TitleLogoResolver {
    public static final int resolveTitleLogo(Composer $composer) {
        int $changed = 0;
        int n;
        // Group start and end must pair on every path; both branches fall through to
        // endReplaceableGroup.
        $composer.startReplaceableGroup(-730200836);
        // Trace events are emitted only while a Compose trace is running, and the end call is
        // guarded the same way.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-730200836, $changed, -1, "com.brinetia.hex.view.compose.shared.drawable.brinetiaTitle (BrinetiaTitle.kt:9)");
        }
        if (MaterialTheme.INSTANCE.getColors($composer, 8).isLight()) {
            n = R.drawable.hex_logo_brinetia_title;
        }
        else {
            n = R.drawable.hex_logo_brinetia_title_dark;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();

        return n;
    }
}
