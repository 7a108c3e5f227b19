/*
 * Exposes the shared UiConfig held in ConfigHolder through one static getter.
 */
package app.config;

import ui.config.UiConfig;

public abstract class ThemeProvider {

    public static UiConfig getConfig() {
        return ConfigHolder.config;
    }
}
