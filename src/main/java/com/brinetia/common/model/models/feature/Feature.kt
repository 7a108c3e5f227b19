/*
 * Wraps one named feature with its enabled flag, optional segment and a JSON params object, and
 * reads typed values out of those params through JsonUtils helpers. Each getter looks up a single
 * key, passing along a default where the helper takes one. Only getStringOrDefault consults the
 * enabled flag, and getStringById feeds a string resource's entry name and text into it.
 */
package com.brinetia.common.model.models.feature

import android.content.Context
import androidx.annotation.StringRes
import com.google.gson.Gson
import java.util.Locale
import json.JsonUtils
import org.json.JSONException
import org.json.JSONObject

data class Feature(val name: String, val enabled: Boolean, internal val params: JSONObject = JSONObject(), val segment: String = "") {
    @Deprecated(message = "Access feature params only with the methods on the Feature class", replaceWith = ReplaceWith("params"))
    fun getParams(): JSONObject {
        return params
    }

    /**
     * Looks only at params: a disabled feature with params is not empty, and an enabled one
     * without params is.
     */
    fun isEmpty(): Boolean {
        return params.length() == 0
    }

    @JvmOverloads
    fun getIntParam(paramName: String, defaultValue: Int = 0): Int {
        return JsonUtils.optIntWithDefault(params, paramName, defaultValue)
    }

    fun getBooleanFromIntParam(paramName: String): Boolean {
        return JsonUtils.optInt(paramName, params) > 0
    }

    fun getLongParam(paramName: String, defaultValue: Long = 0): Long {
        return JsonUtils.optLongWithDefault(params, paramName, defaultValue)
    }

    fun getStringParam(paramName: String): String {
        return JsonUtils.optString(params, paramName)
    }

    fun getBooleanParam(paramName: String, defaultValue: Boolean = false): Boolean {
        return JsonUtils.optBooleanWithDefault(params, paramName, defaultValue)
    }

    /**
     * Returns null when the key is absent, because JSONObject.get throws JSONException for a
     * missing name.
     */
    fun getObjectParam(paramName: String): JSONObject? {
        return try {
            // Gson serializes a nested JSONObject as its internal "nameValuePairs" map
            val jsonString = Gson().toJson(params.get(paramName))
            JsonUtils.optJsonObject("nameValuePairs", JsonUtils.parseJsonOrEmpty(jsonString))
        } catch (je: JSONException) {
            null
        }
    }

    fun getStringSetFromListParam(paramName: String, capitalize: Boolean = false): Set<String> {
        // Expects the param to be an object holding a "values" array; duplicates collapse in the
        // set, so with capitalize "ab" and "AB" become one entry.
        return JsonUtils.toStringList(JsonUtils.optJsonArray("values", JsonUtils.optJsonObject(paramName, params)))
                .let { values -> if (capitalize) values.map { it.uppercase(Locale.US) } else values }
                .toSet()
    }

    fun getIntegerList(paramName: String) : List<Int> {
        // Each entry is parsed as a float and truncated, so "3.7" becomes 3, and any entry that
        // does not parse becomes -1, keeping one result per array element.
        return JsonUtils.toStringList(JsonUtils.optJsonArray(paramName, params))
                .map { it.toFloatOrNull()?.toInt() ?: UNPARSEABLE_INTEGER }
    }

    fun getStringOrDefault(paramName: String, default: String): String {
        // A disabled feature yields default whatever its params hold.
        return if (enabled) JsonUtils.optNonEmptyString(paramName, params) ?: default else default
    }

    fun getStringById(context: Context,  @StringRes id: Int) : String {
        // The resource's entry name doubles as the param key, and the resource's own text is the
        // fallback.
        val name = context.resources.getResourceEntryName(id)
        val defaultValue = context.getString(id)
        return getStringOrDefault(name, defaultValue)
    }

    companion object {
        private const val UNPARSEABLE_INTEGER = -1
    }
}
