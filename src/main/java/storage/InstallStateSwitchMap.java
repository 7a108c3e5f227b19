/*
 * Sizes the table by the InstallState count and sets INSTALLED, UNKNOWN and REMOVED to 1, 2 and 3;
 * other ordinals stay 0.
 */
package storage;

import app.install.InstallState;

// Maps each InstallState ordinal to its switch case number.
public abstract class InstallStateSwitchMap {
    public static final int[] $SwitchMap$app$install$InstallState;

    static {
        int[] map = $SwitchMap$app$install$InstallState = new int[InstallState.values().length];
        try {
            // Catching NoSuchFieldError lets loading finish if a constant is absent at run time,
            // leaving its slot 0.
            map[InstallState.INSTALLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$install$InstallState[InstallState.UNKNOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$install$InstallState[InstallState.REMOVED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
