/*
 * Builds a map from feature name to Feature out of a JSON object whose keys are feature names,
 * keeping the keys' iteration order in a LinkedHashMap; a null input leaves the map empty.
 */
package com.brinetia.common.model.models.feature

import java.io.Serializable
import json.JsonUtils
import org.json.JSONObject

class Features(jsonFeatures: JSONObject?): Serializable {
    internal val mFeatureMap: Map<String, Feature>

    init {
        val featureMap = LinkedHashMap<String, Feature>()
        mFeatureMap = featureMap

        val featureNames = jsonFeatures?.keys()

        if (jsonFeatures != null && featureNames != null) {
            while (featureNames.hasNext()) {

                val featureName = featureNames.next()
                // Entries whose value is not a JSON object are skipped, and a missing params
                // object becomes an empty one below.
                val jsonFeature = JsonUtils.optJsonObject(featureName, jsonFeatures) ?: continue

                val isEnabled = JsonUtils.optBoolean("is_enabled", jsonFeature)
                val featureParams = JsonUtils.optJsonObject("params", jsonFeature) ?: JSONObject()
                val segment = JsonUtils.optString(jsonFeature, "tseg_name")

                val feature = Feature(featureName, isEnabled, featureParams, segment)
                featureMap[featureName] = feature
            }
        }
    }
}
