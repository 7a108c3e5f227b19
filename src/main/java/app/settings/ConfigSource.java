package app.settings;

import java.util.HashMap;

/**
 * Implementors receive both maps in one call and expose the signing secret alongside.
 */
public interface ConfigSource {
    void applyChanges(HashMap<String, String> originalParams, HashMap<String, String> paramsToAdd);
    String getSigningSecret();
}
