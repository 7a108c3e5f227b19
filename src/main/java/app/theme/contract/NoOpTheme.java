/*
 * Empty final class that implements ThemeMarker and adds no state or behavior.
 */
package app.theme.contract;

public final class NoOpTheme implements ThemeMarker {
}
