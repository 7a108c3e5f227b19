/*
 * Provides text helpers for titles: cutting a title at its first separator, checking for
 * ASCII-only text, and limiting length and line count.
 */
package text

import com.brinetia.common.model.models.game.Game
import java.util.regex.Pattern

internal object TextUtils {
    /**
     * Cuts at hyphen, en dash, em dash, horizontal bar, then colon, trimming each time, so "Foo:
     * Bar - Baz" becomes "Foo: Bar" and then "Foo".
     */
    fun firstTitleSegment(title: String): String {
        return title.split("-")[0].trim()
                .split("–")[0].trim()
                .split("—")[0].trim()
                .split("―")[0].trim()
                .split(":")[0].trim()
    }

    val ASCII_PATTERN = Pattern.compile("^[\\x00-\\x7F]*$")
    fun isAscii(str: String): Boolean {
        // The ^ and $ anchors make find cover the whole string, so an empty string counts as
        // ASCII.
        return ASCII_PATTERN.matcher(str).find()
    }

    fun truncateLines(providedString: String, maxLines: Int): String {
        var modifiedString = providedString
        val maxLineLength = Game.SHORT_TITLE_LENGTH
        //truncate to max length
        if (modifiedString.length > maxLineLength) {
            // The length cut runs before the line split, so the result can reach the limit plus
            // three characters.
            modifiedString = modifiedString.substring(0, maxLineLength) + "..."
        }

        //get all lines in the string
        val lines = modifiedString.split("\r\n", "\r", "\n").toTypedArray()

        //if there are more than the max number of lines just keep the first X
        if (maxLines > 0 && lines.size > maxLines) {
            val sb = StringBuilder()
            for (i in 0 until maxLines - 1) {
                sb.append(lines[i]).append("\n")
            }
            sb.append(lines[maxLines - 1]).append("...")
            modifiedString = sb.toString()
        }
        return modifiedString
    }
}
