package app.theme.contract;

/**
 * Marker type with no members; it only tags theme variants.
 */
public interface ThemeMarker {
    // Implementations: DefaultTheme, NoOpTheme
}
