/*
 * Null-tolerant readers over org.json objects and arrays: each helper calls a throwing get
 * accessor inside a try and turns a JSONException or a null json argument into a fallback value,
 * so callers never have to catch that exception. The helpers share no state and can be called in
 * any order; optString and optInt just delegate to the WithDefault readers with an empty string or
 * zero.
 */
package json

import java.util.LinkedList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonUtils {
    @JvmStatic
    fun optString(json: JSONObject?, key: String?): String {
        return optStringWithDefault(json, key, "")
    }

    @JvmStatic
    fun optJsonArray(key: String?, json: JSONObject?): JSONArray {
        var jsonArray: JSONArray
        if (json != null && key != null) {
            try {
                // A missing key and a value that is not an array both throw here, and both give a
                // new empty array, so the result is never null.
                jsonArray = json.getJSONArray(key)
            } catch (e: JSONException) {
                jsonArray = JSONArray()
            }
        } else {
            jsonArray = JSONArray()
        }
        return jsonArray
    }

    @JvmStatic
    fun toStringList(array: JSONArray?): LinkedList<String> {
        val list = LinkedList<String>()
        if (array == null) {
            return list
        }
        // The whole loop sits in one try, so if reading an element throws, the elements before it
        // stay in the list and the rest are dropped.
        try {
            val length = array.length()
            for (i in 0 until length) {
                val value = array.getString(i)
                list.add(value)
            }
        } catch (ignored: JSONException) {
        }
        return list
    }

    @JvmStatic
    fun optJsonObject(key: String?, json: JSONObject?): JSONObject? {
        if (json == null || key == null) {
            // Unlike optJsonArray, null input gives null rather than an empty object.
            return null
        }
        try {
            // The value is read as a string and parsed again, so a nested object or a string
            // holding JSON text both work; a map (a stored object read back by Gson) is copied.
            return (json.get(key) as? Map<*, *>)?.let { JSONObject(it) } ?: JSONObject(json.getString(key))
        } catch (e: JSONException) {
            // A missing key or text that does not parse as an object also gives null.
            return null
        }
    }

    @JvmStatic
    fun optJsonObjectAt(
        array: JSONArray,
        index: Int,
    ): JSONObject? {
        var jsonObject: JSONObject? = null
        try {
            // An out-of-range index or an element that is not an object throws, leaving the result
            // null.
            jsonObject = array.getJSONObject(index)
        } catch (e: JSONException) {
        }
        return jsonObject
    }

    @JvmStatic
    fun optInt(key: String?, json: JSONObject?): Int {
        return optIntWithDefault(json, key, 0)
    }

    @JvmStatic
    fun optIntWithDefault(json: JSONObject?, key: String?, defaultValue: Int): Int {
        if (json == null || key == null) {
            return defaultValue
        }
        try {
            // A stored number is cut down to an int, so 3.9 reads as 3; a missing key or a value
            // getInt cannot read gives the default.
            return json.getInt(key)
        } catch (e: JSONException) {
            return defaultValue
        }
    }

    @JvmStatic
    fun hasError(json: JSONObject): Boolean {
        // isNull is also true for a missing key, so this is true whenever "err" holds anything
        // other than JSON null, even false or an empty string.
        return !json.isNull("err")
    }

    @JvmStatic
    fun optLongWithDefault(json: JSONObject?, key: String?, defaultValue: Long): Long {
        if (json != null && key != null) {
            try {
                return json.getLong(key)
            } catch (e: JSONException) {
                return defaultValue
            }
        }
        return defaultValue
    }

    @JvmStatic
    fun optDouble(key: String?, json: JSONObject?): Double {
        if (json == null) return 0.toDouble()
        try {
            // Only json is checked for null here; any JSONException from getDouble, such as a
            // missing key, falls through to 0.0.
            return json.getDouble(key)
        } catch (ignored: JSONException) {
        }
        return 0.0
    }

    @JvmStatic
    fun optBoolean(
        key: String?,
        json: JSONObject?,
    ): Boolean {
        if (json != null) {
            try {
                // A missing or non-boolean value falls through to false.
                return json.getBoolean(key)
            } catch (ignored: JSONException) {
            }
        }
        return false
    }

    @JvmStatic
    fun optBooleanWithDefault(
        json: JSONObject?,
        key: String?,
        defaultValue: Boolean,
    ): Boolean {
        if (json != null && key != null) {
            try {
                return json.getBoolean(key)
            } catch (e: JSONException) {
                return defaultValue
            }
        }
        return defaultValue
    }

    @JvmStatic
    fun optStringWithDefault(json: JSONObject?, key: String?, defaultString: String): String {
        if (json != null && key != null) {
            try {
                val s = json.getString(key)
                // An empty stored string counts as missing: {"k": ""} with default "x" returns
                // "x".
                return if (s.isEmpty()) defaultString else s
            } catch (e: JSONException) {
                return defaultString
            }
        }
        return defaultString
    }

    @JvmStatic
    fun optNonEmptyString(key: String?, json: JSONObject?): String? {
        if (json == null || key == null) return null
        var str: String
        try {
            str = json.getString(key)
        } catch (e: JSONException) {
            return null
        }
        // The result is therefore either null or a non-empty string.
        if (str.isEmpty()) return null
        return str
    }

    @JvmStatic
    fun optStringAt(
        array: JSONArray,
        index: Int,
    ): String {
        var str: String
        try {
            // An out-of-range index or an unreadable element gives an empty string; getStringAt
            // below has the same body.
            str = array.getString(index)
        } catch (e: JSONException) {
            str = ""
        }
        return str
    }

    @JvmStatic
    fun getStringAt(
        array: JSONArray,
        index: Int,
    ): String {
        var str: String
        try {
            str = array.getString(index)
        } catch (e: JSONException) {
            str = ""
        }
        return str
    }

    @JvmStatic
    fun optStringOrEmpty(key: String?, json: JSONObject?): String {
        var ret: String
        if (json != null) {
            try {
                // Any JSONException, such as a missing key, gives an empty string.
                ret = json.getString(key)
            } catch (ignored: JSONException) {
                ret = ""
            }
        } else {
            ret = ""
        }
        return ret
    }

    @JvmStatic
    fun parseJsonOrEmpty(text: String?): JSONObject {
        // return either the result, or an empty JSONObject
        if (text == null) return JSONObject()
        try {
            // Malformed text also gives an empty object, so callers cannot tell bad input from
            // "{}".
            return JSONObject(text)
        } catch (e: JSONException) {
            return JSONObject()
        }
    }
}
