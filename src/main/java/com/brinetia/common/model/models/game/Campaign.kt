/*
 * Holds one campaign for a pid that changes a multiplier during a start-to-end window in epoch
 * milliseconds, built directly or from a JSON object. getAdjustedMultiplier applies mod according
 * to type, while isValid, timeRemaining, duration and isOver measure that window against the
 * current clock.
 */
package com.brinetia.common.model.models.game

import com.brinetia.common.model.models.bonus.SpecialOffer
import com.brinetia.common.model.models.bonus.SpecialOfferData
import java.io.Serializable
import json.JsonUtils
import kotlin.math.floor
import org.json.JSONObject

class Campaign(
    var pid: String,
    var campID: String,
    var campTitle: String,
    var campExplanation: String,
    var type: String,
    var mod: Double,
    val start: Long,
    val end: Long,
    var sortValue: Float,
    var isGlobal: Boolean
): Serializable, SpecialOfferData {

    constructor(jsonCampaign: JSONObject, isGlobal: Boolean): this(
        JsonUtils.optString(jsonCampaign, "pid"),
        JsonUtils.optString(jsonCampaign, "camp_id"),
        JsonUtils.optString(jsonCampaign, "title"),
        JsonUtils.optString(jsonCampaign, "explanation"),
        JsonUtils.optString(jsonCampaign, "type"),
        JsonUtils.optDouble("mod", jsonCampaign),
        JsonUtils.optLongWithDefault(jsonCampaign, "start", 0),
        JsonUtils.optLongWithDefault(jsonCampaign, "end", 0),
        JsonUtils.optDouble("sortValue", jsonCampaign).toFloat(),
        isGlobal
    )


    fun getAdjustedMultiplier(multiplier: Double): Double {
        val adjustedUnitMult = when (type) {
            TYPE_MULTIPLICATION -> {
                multiplier * mod
            }
            TYPE_ADDITION -> {
                multiplier + mod
            }
            TYPE_SET -> {
                mod
            }
            else -> {
                multiplier
            }
        }
        // Rounds down to a half step: with unit_x, multiplier 1.5 and mod 1.5 give 2.25, doubled
        // 4.5, floored 4, halved 2.0; an unknown type still rounds the input.
        return floor(adjustedUnitMult * 2) / 2f
    }

    val boostType: String = SpecialOffer.PAID_BOOST_TYPE

    val isOver: Boolean
        get() = timeRemaining() <= 0L

    override fun isValid(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Both bounds are inclusive; with end left at 0 the check fails for any current time.
        return currentTime <= end && start <= currentTime
    }

    override fun timeRemaining(): Long {
        return end - System.currentTimeMillis()
    }

    override fun duration(): Long {
        return end - start
    }

    companion object {
        const val TYPE_MULTIPLICATION = "unit_x"
        const val TYPE_ADDITION = "unit_plus"
        const val TYPE_SET = "unit_set"
    }
}
