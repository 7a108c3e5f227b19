/*
 * Acts as a ConfigSource: it returns a fixed signing secret, and applyChanges writes the same
 * version and hostApp entries into both maps it is given.
 */
package app.send

import app.settings.ConfigSource

class AppParamsInjector(private val hostPackageName: String) : ConfigSource {
    private val secret: String = "YOUR_VALIDATOR_SECRET"
    override fun getSigningSecret(): String {
        return secret
    }

    /**
     * Both maps get identical keys, and any earlier value under those keys is overwritten.
     */
    override fun applyChanges(
        originalParams: HashMap<String, String>,
        paramsToAdd: HashMap<String, String>
    ) {
        originalParams["version"] = "1.3.6"
        paramsToAdd["version"] = "1.3.6"

        originalParams["hostApp"] = hostPackageName
        paramsToAdd["hostApp"] = hostPackageName

    }
}
