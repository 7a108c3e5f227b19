/*
 * Declares three constants, and their declaration order fixes each one's ordinal value.
 */
package app.install;

public enum InstallState {
    INSTALLED,
    UNKNOWN,
    REMOVED,
}
