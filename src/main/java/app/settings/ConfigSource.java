package app.settings;

import java.util.HashMap;

/**
 * Implementors receive both maps in one call and expose a label alongside.
 */
public interface ConfigSource {
    void applyChanges(HashMap<String, String> methodsByType, HashMap<String, String> valuesByName);
    String getLabel();
}
