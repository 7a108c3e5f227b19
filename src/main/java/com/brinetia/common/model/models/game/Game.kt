/*
 * Holds one game as a Room row in the games table, built from a server JSON object whose short
 * keys map onto the fields. The constructor fills the fields in one pass. It turns integer codes
 * into flags, drops image entries containing undefined, picks a time zone, clamps the list score
 * and finally builds any nested Campaign. The getters then read those fields to choose image URLs
 * with fallbacks, compute remaining unlock times and build a Bundle or Play Store intent. The
 * class is Serializable, so whole game objects can be passed around directly.
 */
package com.brinetia.common.model.models.game

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.TimeZone
import json.JsonUtils
import org.json.JSONArray
import org.json.JSONObject
import text.TextUtils

/**
 * The class is open, and subclasses may override getGameBundle and isLoader, which here always
 * reports false.
 */
@Entity(tableName = "games")
open class Game : Serializable {

    @PrimaryKey
    @ColumnInfo(name = "pid")
    var packageNumber = ""

    @ColumnInfo(name = "title")
    var title = ""

    @ColumnInfo(name = "description")
    var desc = ""

    @ColumnInfo(name = "rating")
    var rating = 0.0

    @ColumnInfo(name = "ratingCount")
    var ratingCount = 0

    @ColumnInfo(name = "coolRank")
    var coolRank = 0.0

    @ColumnInfo(name = "mlRank")
    var mlRank = 0.0

    @ColumnInfo(name = "offerId")
    var offerId = ""

    @ColumnInfo(name = "networkId")
    var networkId = ""

    /**
     * True only when the server status sta equals exactly 2; any other code reads as false.
     */
    @ColumnInfo(name = "converted")
    var converted = false

    @ColumnInfo(name = "category")
    var category = ""

    @ColumnInfo(name = "categoryEnglish")
    var categoryEnglish = ""

    @ColumnInfo(name = "revenue")
    var revenue = 0.0

    @ColumnInfo(name = "isNewArrival")
    var isNewArrival = false

    @ColumnInfo(name = "did")
    var did = ""

    @ColumnInfo(name = "imgURL")
    var imgURL = ""

    @ColumnInfo(name = "mixHigh")
    var mixHigh = ""

    @ColumnInfo(name = "detailsHigh")
    var detailsHigh = ""

    @ColumnInfo(name = "loadImg")
    var loadImg = ""

    @ColumnInfo(name = "portraitImg")
    var portraitImg = ""

    @ColumnInfo(name = "largePortraitImg")
    var largePortraitImg = ""

    @ColumnInfo(name = "fullImg")
    var fullImg = ""

    @ColumnInfo(name = "videoURL")
    var videoURL = ""

    @ColumnInfo(name = "appLink")
    var appLink = ""

    // -- gxp vars --
    @ColumnInfo(name = "economyVersion")
    var economyVersion = 0

    @ColumnInfo(name = "gameLevel")
    var gameLevel = 0

    @ColumnInfo(name = "gxp")
    var gxp = 0

    @ColumnInfo(name = "gxpForLevel")
    var gxpForLevel = 0

    @ColumnInfo(name = "unitsRewardedAtLevelUp")
    var unitsRewardedAtLevelUp = 0

    @ColumnInfo(name = "gameTime")
    var gameTime = 0L

    @ColumnInfo(name = "gameTimeForLevel")
    var gameTimeForLevel = 0L

    @ColumnInfo(name = "unitsForLevel")
    var unitsForLevel = 0

    @ColumnInfo(name = "pxpForLevel")
    var pxpForLevel = 0

    @ColumnInfo(name = "totalUnitsAvailable")
    var totalUnitsAvailable = 0

    @ColumnInfo(name = "maxGameLevel")
    var maxGameLevel = 0

    @ColumnInfo(name = "fpts")
    var fpts = 0L

    @ColumnInfo(name = "lpl")
    var lpl = 0L

    @ColumnInfo(name = "unitMultiplier")
    var unitMultiplier = 0.0

    @ColumnInfo(name = "pxpMultiplier")
    var pxpMultiplier = 0.0

    @ColumnInfo(name = "isNew")
    var isNew = false

    @ColumnInfo(name = "appURL")
    var appURL = ""

    @ColumnInfo(name = "impressionUrl")
    var impressionUrl = ""

    @ColumnInfo(name = "frontEnd")
    var frontEnd = false

    @ColumnInfo(name = "isInstall")
    var isInstall = false

    /**
     * Read from uts only when kp is 1. Otherwise it keeps its initial 0, and
     * getTimeUntilGXPUnlocked then returns 0.
     */
    @ColumnInfo(name = "unlockTime")
    var unlockTime = 0L

    @ColumnInfo(name = "isDiscover")
    var isDiscover = false

    /**
     * set when the offer id contains "discoverweekly"
     */
    @ColumnInfo(name = "isSecretDiscover")
    var isSecretDiscover = false

    /**
     * Rebuilt as a fresh ArrayList on each construction and filled only from imgList entries that
     * do not contain the text undefined.
     */
    @ColumnInfo(name = "imgList")
    var imgList: MutableList<String>

    @ColumnInfo(name = "latestMessage")
    var latestMessage = 0L

    @ColumnInfo(name = "userLastSaw")
    var userLastSaw = 0L

    /**
     * Int.MAX_VALUE is the fallback passed for min_level, so no Int level can be higher than it.
     */
    @ColumnInfo(name = "minChatLevel")
    var minChatLevel = Int.MAX_VALUE

    @ColumnInfo(name = "comingSoonUnlock")
    var comingSoonUnlock = 0L

    @ColumnInfo(name = "isSearchResult")
    var isSearchResult = false

    @ColumnInfo(name = "pinUrl")
    var pinUrl = ""

    @ColumnInfo(name = "pinUrlWide")
    var pinUrlWide = ""

    @ColumnInfo(name = "unitsDropped")
    var unitsDropped = false

    @ColumnInfo(name = "badgesStatus")
    var badgesStatus = 0

    /**
     * Holds either the server tz value or, when tz reads as empty or -1, the default zone's raw
     * offset in milliseconds, which leaves out daylight saving.
     */
    @ColumnInfo(name = "timezone")
    var timezone = 0

    @ColumnInfo(name = "badgesUnlocked")
    var badgesUnlocked = false

    @ColumnInfo(name = "numBadges")
    var numBadges = 0

    @ColumnInfo(name = "numCompleted")
    var numCompleted = 0

    @ColumnInfo(name = "badgeUpdated")
    var badgeUpdated = ""

    @ColumnInfo(name = "achievementsEnabled")
    var achievementsEnabled = false

    @ColumnInfo(name = "selected")
    var selected = false

    @ColumnInfo(name = "isLoyalty")
    var isLoyalty = false

    /**
     * -1 unless the server score lies between 0.0001 and 1
     */
    @ColumnInfo(name = "blackPantherScore")
    var blackPantherScore = 0.0

    /**
     * Built from the nested camp object only when one is found. It stays null otherwise, and
     * getGameBundle then reports NONE.
     */
    @JvmField
    @ColumnInfo(name = "campaign")
    var campaign: Campaign? = null

    /**
     * Read on its own from campaignId, apart from the Campaign object built from camp.
     */
    @ColumnInfo(name = "campaignId")
    var campaignId: String? = null

    /**
     * JvmOverloads also gives Java a no-argument constructor; that form hands null to every
     * JsonUtils call below.
     */
    @JvmOverloads
    constructor(jsonGame: JSONObject? = null) {
        packageNumber = JsonUtils.optString(jsonGame, "pid")
        title = JsonUtils.optString(jsonGame, "tit")
        desc = JsonUtils.optString(jsonGame, "des")

        rating = JsonUtils.optDouble("rt", jsonGame)
        ratingCount = JsonUtils.optInt("rtc", jsonGame)

        coolRank = JsonUtils.optDouble("cr", jsonGame)
        mlRank = JsonUtils.optDouble("mlr", jsonGame)
        offerId = JsonUtils.optString(jsonGame, "oid")
        networkId = JsonUtils.optString(jsonGame, "nid")
        converted = (JsonUtils.optInt("sta", jsonGame) == 2)
        category = JsonUtils.optString(jsonGame, "cat")
        categoryEnglish = JsonUtils.optString(jsonGame, "tcat")

        revenue = JsonUtils.optDouble("rev", jsonGame)
        isNewArrival = JsonUtils.optBoolean("na", jsonGame)
        did = JsonUtils.optString(jsonGame, "did")

        // image URLs
        imgURL = JsonUtils.optStringOrEmpty("url_img", jsonGame)
        mixHigh = JsonUtils.optStringOrEmpty("tgimg_h", jsonGame)
        detailsHigh = JsonUtils.optStringOrEmpty("tdimg_h", jsonGame)
        loadImg = JsonUtils.optStringOrEmpty("tlimg_h", jsonGame)
        portraitImg = JsonUtils.optStringOrEmpty("port_img", jsonGame)
        largePortraitImg = JsonUtils.optStringOrEmpty("lport_img", jsonGame)
        fullImg = JsonUtils.optStringOrEmpty("full_img", jsonGame)
        videoURL = JsonUtils.optStringOrEmpty("vurl", jsonGame)
        appLink = JsonUtils.optString(jsonGame, "app_link")

        // gxp stuff
        economyVersion = JsonUtils.optInt("e_ver", jsonGame)
        gameLevel = JsonUtils.optInt("clv", jsonGame)
        gxp = JsonUtils.optInt("cgxp", jsonGame)
        gxpForLevel = JsonUtils.optInt("tgxp", jsonGame)
        unitsRewardedAtLevelUp = JsonUtils.optInt("nlu", jsonGame)
        maxGameLevel = JsonUtils.optInt("mglv", jsonGame)

        // points
        fpts = JsonUtils.optLongWithDefault(jsonGame, "fpts", 0)
        lpl = JsonUtils.optLongWithDefault(jsonGame, "lpl", 0)
        unitMultiplier = JsonUtils.optDouble("um", jsonGame)
        pxpMultiplier = JsonUtils.optDouble("pxpm", jsonGame)

        appURL = JsonUtils.optString(jsonGame, "trk")
        impressionUrl = JsonUtils.optString(jsonGame, "imp_trk")
        frontEnd = (JsonUtils.optInt("fe", jsonGame) == 1)
        isDiscover = (JsonUtils.optInt("dw", jsonGame) == 1)
        isSecretDiscover = offerId.contains("discoverweekly")

        imgList = ArrayList()
        latestMessage = JsonUtils.optLongWithDefault(jsonGame, "gcgts", 0)
        userLastSaw = JsonUtils.optLongWithDefault(jsonGame, "gcts", 0)
        minChatLevel = JsonUtils.optIntWithDefault(jsonGame, "min_level", Int.MAX_VALUE)

        comingSoonUnlock = JsonUtils.optLongWithDefault(jsonGame, "comingSoonUnlock", 0)
        pinUrl = JsonUtils.optStringOrEmpty("pinurl", jsonGame)
        pinUrlWide = JsonUtils.optStringOrEmpty("pinurlw", jsonGame)

        // discover games never count as units dropped
        unitsDropped = (JsonUtils.optInt("ud", jsonGame) == 1 && !isDiscover)

        badgesStatus = JsonUtils.optInt("badge", jsonGame)
        // returns true if the status is 2+
        badgesUnlocked = badgesStatus > BADGES_CREATED
        numBadges = JsonUtils.optInt("bcount", jsonGame)
        numCompleted = JsonUtils.optInt("ccount", jsonGame)
        badgeUpdated = JsonUtils.optString(jsonGame, "bupdated")

        achievementsEnabled = (JsonUtils.optInt("achievements", jsonGame) == 1)

        isLoyalty = (JsonUtils.optInt("lu", jsonGame) == 1)
        blackPantherScore = -1.0

        campaignId = JsonUtils.optString(jsonGame, "campaignId")
        // Each entry is fetched twice, once for the check and once to add it. For example, an
        // entry ending in /undefined.png is skipped, and the remaining entries keep their order.
        val arr: JSONArray = JsonUtils.optJsonArray("imgList", jsonGame)
        val len = arr.length()
        for (i in 0 until len) {
            if (!JsonUtils.getStringAt(arr, i).contains("undefined")) {
                imgList.add(JsonUtils.getStringAt(arr, i))
            }
        }
        // Only kp equal to 1 marks an install and reads uts. The else branch leaves unlockTime at
        // its initial 0.
        if (JsonUtils.optInt("kp", jsonGame) == 1) {
            isInstall = true
            unlockTime = JsonUtils.optLongWithDefault(jsonGame, "uts", 0)
        } else {
            isInstall = false
        }
        // fall back to the device offset when no time zone is given
        val time: String = JsonUtils.optString(jsonGame, "tz")
        // tz is first read as text so that the empty and -1 cases can be told apart, and is only
        // then read again as an Int.
        timezone = if (time != "" && time != "-1") {
            JsonUtils.optInt("tz", jsonGame)
        } else {
            val tz: TimeZone = TimeZone.getDefault()
            tz.rawOffset
        }

        val bp: Double = JsonUtils.optDouble("list_points_orig", jsonGame)
        // Example: 0.5 is kept, while 0.00005 and 1.2 both become -1.0. The bounds 0.0001 and 1
        // are kept too.
        blackPantherScore = if (0.0001 <= bp && bp <= 1) bp else -1.0

        // after loading basic info, if there is a campaign, create it here
        val campJson = JsonUtils.optJsonObject("camp", jsonGame)
        if (campJson != null) {
            campaign = Campaign(campJson, false)
        }
    }

    fun getChoppedTitle(): String {
        // Delegates to TextUtils.firstTitleSegment; the stored title is left unchanged.
        return TextUtils.firstTitleSegment(title)
    }

    fun getShortTitle(): String {
        // Keeps the title to one line through TextUtils.truncateLines.
        return TextUtils.truncateLines(title, 1)
    }

    fun getTimeUntilGXPUnlocked(): Long {
        // Example: an unlockTime 5000 ms after now gives 5000, and a past or zero unlockTime gives
        // 0 rather than a negative value.
        return (unlockTime - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    fun getTimeUntilDelayedGameUnlocked(): Long {
        // Same clamping as the GXP unlock, applied to comingSoonUnlock, so a game with no delay
        // returns 0.
        return (comingSoonUnlock - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    fun getGameValue(): Long {
        // Widens gxp to Long; setGameValues is the counterpart that narrows values back to Int.
        return gxp.toLong()
    }

    fun getDisplayGameLevel(): Int {
        return gameLevel
    }

    fun getGameValueForLevel(): Long {
        return gxpForLevel.toLong()
    }

    fun getPortraitImage(large: Boolean): String {
        // only use extra-large pictures if requested and available
        return if (large && largePortraitImg.isNotEmpty()) {
            largePortraitImg
        } else if (portraitImg.isNotEmpty()) {
            portraitImg
        } else {
            imgURL
        }
    }

    fun getFullNetflixImage(): String {
        // mixHigh is returned as it is when fullImg is empty, even if mixHigh is empty too.
        return if (fullImg.isNotEmpty()) {
            fullImg
        } else {
            mixHigh
        }
    }

    /**
     * Every value is stored as a String. IS_DW holds true or false as text, and CAMPAIGN holds the
     * campaign's campID or NONE when there is no campaign.
     */
    open fun getGameBundle() : Bundle {
        val returnBundle = Bundle()
        returnBundle.putString("OFFER_ID", offerId)
        returnBundle.putString("TITLE", title)
        returnBundle.putString("PID", packageNumber)
        returnBundle.putString("NETWORK_ID", networkId)
        returnBundle.putString("IS_DW", isDiscover.toString())
        returnBundle.putString("CAMPAIGN", campaign?.campID ?: "NONE")
        return returnBundle
    }

    fun setGameValues(gameValue: Long, gameValueForLevel: Long) {
        // toInt keeps only the low 32 bits, so a Long above Int.MAX_VALUE does not keep its value.
        gxp = gameValue.toInt()
        gxpForLevel = gameValueForLevel.toInt()
    }

    open fun isLoader(): Boolean {
        return false
    }

    fun nextGameLevel(): String {
        // Example: gameLevel 4 gives "5". maxGameLevel is not consulted, so the result can go past
        // it.
        val nl = gameLevel + 1
        return "" + nl
    }

    fun isURLCorrect(url: String?): Boolean {
        url ?: return false
        if (!url.contains("play.google.com") && !url.contains("market")) {
            return false
        }
        return !url.contains("id=") || url.contains(this.packageNumber)
    }

    fun createPlayStoreIntent(): Intent {
        // Builds a market scheme details URI for packageNumber. FLAG_ACTIVITY_NEW_TASK also lets
        // the intent be started from a context that is not an Activity.
        val intent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse("market://details?id=${this.packageNumber}"))
        // open the store in its own task
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK) or
                (Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
        return intent
    }

    companion object {
        /**
         * Badge status codes for badgesStatus. Since badgesUnlocked tests strictly greater than
         * BADGES_CREATED, ACKNOWLEDGED counts as unlocked, while 0 and CREATED do not.
         */
        const val BADGES_CREATED = 1
        const val BADGES_UNLOCKED = 2
        const val BADGES_ACKNOWLEDGED = 3

        const val SHORT_TITLE_LENGTH = 22
    }
}
