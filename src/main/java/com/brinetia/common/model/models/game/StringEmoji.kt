/*
 * Reads a text label and its emoji from an optional JSON object when constructed.
 */
package com.brinetia.common.model.models.game

import json.JsonUtils
import org.json.JSONObject

class StringEmoji(
    data: JSONObject?,
) {
    var text: String
    var emoji: String

    init {
        text = JsonUtils.optString(data, "text")
        emoji = JsonUtils.optStringOrEmpty("emoji", data)
    }
}
