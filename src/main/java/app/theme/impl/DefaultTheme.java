/*
 * A second empty final ThemeMarker implementation, with no fields or methods of its own.
 */
package app.theme.impl;

import app.theme.contract.ThemeMarker;

public final class DefaultTheme implements ThemeMarker {
}
