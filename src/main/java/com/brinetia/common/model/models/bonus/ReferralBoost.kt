/*
 * Stores one referral boost event as a Room row in referralBoost and can be built from a JSON
 * object. It answers time-window queries against the system clock for the SpecialOffer code that
 * lists it.
 */
package com.brinetia.common.model.models.bonus

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import json.JsonUtils
import org.json.JSONObject

@Entity(tableName = "referralBoost")
data class ReferralBoost(
    @PrimaryKey @ColumnInfo(name = "eventId") var eventId: String,
    @ColumnInfo(name = "start") var start: Long,
    @ColumnInfo(name = "end") var end: Long,
    @ColumnInfo(name = "sortValue") var sortValue: Float,
    @ColumnInfo(name = "inviterPayout") var inviterPayout: Int,
    @ColumnInfo(name = "inviteePayout") var inviteePayout: Int,
    @ColumnInfo(name = "inviteEventType") var inviteType: String,
    @ColumnInfo(name = "inviteEventValue") var inviteValue: Int
) : SpecialOfferData {

    /**
     * Maps JSON keys onto the primary constructor: the type and value come from inviteEventType
     * and inviteEventValue. sortValue is read as a double and then narrowed to Float.
     */
    constructor(jsonData: JSONObject) : this(
        eventId = JsonUtils.optString(jsonData, "eventId"),
        start = JsonUtils.optLongWithDefault(jsonData, "start", 0),
        end = JsonUtils.optLongWithDefault(jsonData, "end", 0),
        sortValue = JsonUtils.optDouble("sortValue", jsonData).toFloat(),
        inviterPayout = JsonUtils.optInt("inviterPayout", jsonData),
        inviteePayout = JsonUtils.optInt("inviteePayout", jsonData),
        inviteType = JsonUtils.optString(jsonData, "inviteEventType"),
        inviteValue = JsonUtils.optInt("inviteEventValue", jsonData)
    )

    /**
     * Both bounds are inclusive. With start 1000 and end 5000, a now of 5000 is valid and 5001 is
     * not.
     */
    override fun isValid(): Boolean {
        val now = System.currentTimeMillis()
        return start <= now && now <= end
    }


    /**
     * The result goes negative once end has passed, since it is not clamped.
     */
    override fun timeRemaining(): Long {
        val now = System.currentTimeMillis()
        return end - now
    }

    override fun duration(): Long {
        return end - start
    }
}
