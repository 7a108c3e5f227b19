package app.json

import androidx.room.TypeConverter
import com.google.gson.Gson

/** Room type converter for List<String> columns, stored as a JSON array (see AppDatabase). */
object StringListJson {
/** Parses a JSON array of strings; returns an empty list on null or malformed input. */
@TypeConverter
fun parseStringList(json: String?): List<String> {
    val type = StringListTypeToken().type
    return try {
        // Gson returns null for null or empty input, so the elvis turns that into an empty list.
        Gson().fromJson<List<String>>(json, type) ?: emptyList()
    } catch (_: Exception) {
        emptyList()
    }
}

/**
 * A null receiver serializes to the text "null", not an empty array.
 */
@TypeConverter
fun List<String>?.toJsonString(): String = Gson().toJson(this)
}
