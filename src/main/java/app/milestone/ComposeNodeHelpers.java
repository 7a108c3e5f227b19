package app.milestone;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.platform.ViewConfiguration;

public abstract class ComposeNodeHelpers {
    // Applies the view configuration to the node, enables reuse and wraps the composer in a SkippableUpdater.
    public static final SkippableUpdater createSkippableUpdater(ComposeUiNode$Companion setViewConfiguration, Composer composer,
            ViewConfiguration configuration, Composer $composer, Composer identity) {
        // Stores the configuration on the node through the companion's setter before reuse is
        // enabled.
        Updater.set_impl(composer, configuration, setViewConfiguration.getSetViewConfiguration());
        $composer.enableReusing();
        // Wraps the identity composer, not the composer argument, so callers must pass the one
        // they want wrapped.
        return SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(identity));
    }
}
