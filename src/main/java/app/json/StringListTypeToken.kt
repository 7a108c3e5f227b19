/*
 * Captures the List<String> type, which erasure would otherwise lose, so that Gson can parse JSON
 * string arrays.
 */
package app.json

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
