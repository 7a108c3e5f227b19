/*
 * Keeps feature flags in memory, loaded lazily from Gson JSON strings that PreferenceManager
 * stores in shared preferences. isEnabled and getFeature first search the main set under
 * "feature_key_v2", then a sign-up set. If neither set has the name, they fall back to a new
 * Feature built with that name and false. updateFeatures builds a set from a JSONObject response,
 * writes it under a staging key, reloads it from there and saves the result as the main set.
 */
package feature

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.brinetia.common.model.models.feature.Feature
import com.brinetia.common.model.models.feature.Features
import app.datastore.PreferenceManager
import app.log.LogSink
import org.json.JSONObject

object FeatureFlags {

    /**
     * Main cached set, filled on the first lookup or by updateFeatures.
     */
    private var features: Features? = null // Lazy initialization
    private var signUpFeatures: Features? = null

    //Checks whether the feature flag is enabled
    fun isEnabled(context: Context, featureName: String): Boolean {
        if (features == null) {
            features = loadFeatures(
                context,
                "feature_key_v2"
            )
        }
        // Either the map being null or the name being absent gives null here, so both cases fall
        // through to the sign-up set.
        var feature = features?.mFeatureMap?.get(featureName)
        if (feature == null) {
            if (signUpFeatures == null) {
                signUpFeatures = loadFeatures(
                    context,
                    "sign_up_features"
                )
            }
            feature = signUpFeatures?.mFeatureMap?.get(featureName)
        }
        // A name missing from both sets yields the enabled value of a fresh Feature(featureName,
        // false), so unknown flags follow that constructor's default.
        return feature?.enabled ?: Feature(featureName, false).enabled
    }

    //returns a feature from the map
    fun getFeature(context: Context, featureName: String): Feature {
        if (features == null) {
            features = loadFeatures(
                context,
                "feature_key_v2"
            )
        }
        var feature = features?.mFeatureMap?.get(featureName)
        if (feature == null) {
            if (signUpFeatures == null) {
                signUpFeatures = loadFeatures(
                    context,
                    "sign_up_features"
                )
            }
            feature = signUpFeatures?.mFeatureMap?.get(featureName)
        }
        return feature ?: Feature(featureName, false)
    }

    //gets all features
    fun getAllFeatures(context: Context): List<Feature> {
        if (features == null) {
            features = loadFeatures(
                context,
                "feature_key_v2"
            )
        }
        // Only the main set is returned; sign-up features are not merged in.
        return features?.mFeatureMap?.values?.toList() as List<Feature>
    }

    //Loads the new features from the response and saves them in shared preferences
    fun updateFeatures(context: Context, response: JSONObject?) {
        // The in-memory set and staging key are cleared before parsing, so if Features(response)
        // throws, both are left holding the empty set.
        features = Features(null)
        PreferenceManager.putString(
            context,
            "feature_updated_key_v2",
            Gson().toJson(features)
        )
        val newFeatures = Features(response)
        PreferenceManager.putString(
            context,
            "feature_updated_key_v2",
            Gson().toJson(newFeatures)
        )
        // Reloading through loadFeatures makes the cache hold exactly what round-trips through
        // Gson; a parse failure leaves an empty set.
        features = loadFeatures(
            context,
            "feature_updated_key_v2"
        )
        // The main key is written last, so a later lazy load in a new process reads the updated
        // set.
        PreferenceManager.putString(
            context,
            "feature_key_v2",
            Gson().toJson(features)
        )
    }

    //reads features from shared preferences
    private fun loadFeatures(context: Context, featureKey: String): Features {
        // If featureKey has no value, "feature_key_v2" is read instead, so the sign-up lookup
        // reuses the main set when "sign_up_features" is unset; if both are missing, the result is
        // an empty set.
        val value = PreferenceManager.getString(
            context, featureKey
        ) ?: PreferenceManager.getString(
            context,
            "feature_key_v2"
        ) ?: return Features(null)
        val gson = Gson()
        // Malformed JSON and a NullPointerException both end in an empty set, but only the
        // NullPointerException is logged.
        try {
            return gson.fromJson(
                value,
                Features::class.java
            )
        } catch (exception: JsonSyntaxException) {

        } catch (e: NullPointerException) {
            LogSink.write("getSavedFeatures")
        }
        return Features(null)
    }
}
