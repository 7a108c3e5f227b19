/*
 * Immutable value pair of two flags, with equality and hashing based on both flags.
 */
package app.state;

public final class ButtonState {
    public final boolean enabled;
    public final boolean clickable;

    public ButtonState(boolean enabled, boolean clickable) {
        super();
        this.enabled = enabled;
        this.clickable = clickable;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean getClickable() {
        return this.clickable;
    }

    @Override
    public final String toString() {
        return "ButtonState(enabled=" + this.enabled + ", clickable=" + this.clickable + ")";
    }

    @Override
    public final int hashCode() {
        // Each flag counts as 1 or 0. For example, enabled=true and clickable=false give 1*31+0 =
        // 31, and true,true gives 32, so all four combinations hash differently.
        return (this.enabled ? 1 : 0) * 31 + (this.clickable ? 1 : 0);
    }

    @Override
    public final boolean equals(Object o) {
        // Both fields must match for equality, which keeps this consistent with hashCode.
        if (this == o) {
            return true;
        }
        if (!(o instanceof ButtonState)) {
            return false;
        }
        ButtonState it = (ButtonState) o;
        if (this.enabled != it.enabled) {
            return false;
        }
        if (this.clickable != it.clickable) {
            return false;
        }
        return true;
    }
}
