/*
 * Builds a Room-stored user record from the backend's JSON user object and derives display, age
 * and consent answers from the stored columns. The JSON constructor maps each short backend key to
 * one column, with a few keys normalised on the way (avatar, gender, consent flag,
 * email-validation code). The no-argument constructor runs the same parsing on null and then
 * clears username, email and birthday. Parental consent is decided in a chain:
 * requireParentalConsent gets an age from calculateAge, then asks requireExplicitConsent, which by
 * default defers to isAnyCountryInEU over the countries array.
 */
package com.brinetia.common.model.models.user

import android.content.Context
import android.webkit.WebSettings
import androidx.annotation.VisibleForTesting
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util.ContextUtils
import app.util.TimeUtils
import com.brinetia.common.model.models.feature.Feature
import json.JsonUtils
import region.EuCountries
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.Locale

/**
 * BaseUser:    Room entity for a user, read from the backend's JSON
 */
@Entity(tableName = "user")
open class BaseUser {
    companion object {
        /**
         * Compared with the integer under "val" in the constructor; only this exact value sets
         * needsEmailValidation, and any other value leaves it false.
         */
        private const val EMAIL_VALIDATION_REQUIRED = 1

        // the age a player needs to be in order to not require parental consent
        private const val AGE_OF_NO_PARENT_CONSENT_NEEDED = 16

        // gender codes as sent by the backend
        const val FEMALE = 1
        const val MALE = 0
        const val OTHER = 2

        /**
         * @return  this device's user agent, or an empty string if it can't be read
         */
        @JvmStatic
        fun getUserAgent(context: Context?): String {
            return try {
                // Any exception thrown while reading the default user agent is swallowed, so
                // callers get "" and must treat an empty result as unknown rather than as a real
                // agent string.
                WebSettings.getDefaultUserAgent(context)
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * isOnlyMeUser compares the privacy column against PRIVACY_ONLY_ME by exact string match;
         * PRIVACY_PUBLIC is not consulted in this class.
         */
        const val PRIVACY_PUBLIC = "public"
        const val PRIVACY_ONLY_ME = "onlyMe"
    }

    // should never be null, either converted from JSON or defaults to empty string
    @JvmField
    @PrimaryKey
    var uid: String

    @ColumnInfo(name = "blocked")
    var blocked: Boolean
    @ColumnInfo(name = "privacy")
    var privacy: String
    @JvmField
    @ColumnInfo(name = "credits")
    var credits: Int
    @ColumnInfo(name = "countries")
    var countries: JSONArray?
    @JvmField
    @ColumnInfo(name = "totalTime")
    var totalTime: Long
    @JvmField
    @ColumnInfo(name = "totalGXP")
    var totalGXP: Int
    @JvmField
    @ColumnInfo(name = "totalGames")
    var totalGames: Int
    @JvmField
    @ColumnInfo(name = "highestLevel")
    var highestLevel: Int
    @JvmField
    @ColumnInfo(name = "totalUnits")
    var totalUnits: Int
    @JvmField
    @ColumnInfo(name = "birthday")
    var bday: JSONObject?
    @JvmField
    @ColumnInfo(name = "age")
    var age: Int
    @ColumnInfo(name = "inviteEventType")
    var inviteEventType: String
    @ColumnInfo(name = "referral_id")
    var rid: String
    @ColumnInfo(name = "email")
    var email: String?
    @ColumnInfo(name = "hyperwalletEmail")
    var rewardEmail: String?
    @ColumnInfo(name = "ref_token")
    var ref: String
    @ColumnInfo(name = "fcm_token")
    var fcm: String
    @ColumnInfo(name = "country_code")
    var lctr: String
    @ColumnInfo(name = "is_dev")
    var isDev: Boolean
    @ColumnInfo(name = "is_guest")
    var isGuest: Boolean
    @ColumnInfo(name = "timezone")
    var timezone: Long
    /**
     * Not assigned by either constructor, so it stays null unless set from outside.
     */
    @ColumnInfo(name = "is_me")
    var isMe: Boolean? = null
    @JvmField
    @ColumnInfo(name = "username")
    var username: String?
    @ColumnInfo(name = "first_name")
    var firstName: String
    @ColumnInfo(name = "last_name")
    var lastName: String
    @ColumnInfo(name = "first_played")
    var firstPlayed: Long
    @JvmField
    @ColumnInfo(name = "pxp")
    var pxp: Int
    @JvmField
    @ColumnInfo(name = "pxp_for_level")
    var pxpForLevel: Int
    @ColumnInfo(name = "gxp_bonus_rate")
    var gxpBonusRate: Int
    @ColumnInfo(name = "units_for_level")
    var unitsForLevel: Int
    @JvmField
    @ColumnInfo(name = "playerLevel")
    var playerLevel: Int
    @ColumnInfo(name = "hardCap")
    var hardCap: Int
    @ColumnInfo(name = "economyVersion")
    var economyVersion: Int
    @JvmField
    @ColumnInfo(name = "totalPXP")
    var totalPXP: Int
    @ColumnInfo(name = "ltv")
    var ltv: Int
    @ColumnInfo(name = "ltc")
    var ltc: Int
    @JvmField
    @ColumnInfo(name = "avatarUrl")
    var avatarUrl: String
    /**
     * Holds the backend "gn" code plus one, so 0 means the code was absent; getGenderFromUser
     * reads it on that shifted scale.
     */
    @JvmField
    @ColumnInfo(name = "gender")
    var gender: Int
    @ColumnInfo(name = "inviteEventValue")
    var inviteEventValue: Int
    @ColumnInfo(name = "referrerUnitsNum")
    var referrerUnitsNum: Int
    @ColumnInfo(name = "referreeUnitsNum")
    var referreeUnitsNum: Int
    @ColumnInfo(name = "referralsRedeemed")
    var referralsRedeemed: Int
    @ColumnInfo(name = "shareUnits")
    var shareUnits: Int
    /**
     * The ref* columns from here to refExtra are not read from JSON in the constructor and keep
     * their null initial values until assigned elsewhere.
     */
    @ColumnInfo(name = "refID")
    var refID: String? = null
    @ColumnInfo(name = "refChannel")
    var refChannel: String? = null
    @ColumnInfo(name = "refCampaign")
    var refCampaign: String? = null
    @ColumnInfo(name = "refLink")
    var refLink: String? = null
    @ColumnInfo(name = "refType")
    var refType: String? = null
    @ColumnInfo(name = "refGroup")
    var refGroup: Int? = null
    @ColumnInfo(name = "refExtra")
    var refExtra: String? = null
    @ColumnInfo(name = "abGroup")
    var abGroup: Int
    @ColumnInfo(name = "anon")
    var anon: Boolean
    @ColumnInfo(name = "optOut")
    var optOut: Boolean?
    @JvmField
    @ColumnInfo(name = "consentToTerms")
    var consentToTerms: Boolean
    @JvmField
    @ColumnInfo(name = "parentalConsent")
    var parentalConsent: Boolean
    @JvmField
    @ColumnInfo(name = "consentVersion")
    var consentVersion: Int
    @ColumnInfo(name = "needsEmailValidation")
    var needsEmailValidation: Boolean
    @ColumnInfo(name = "invalidEmail")
    var invalidEmail: Boolean
    @ColumnInfo(name = "desc")
    var desc: String
    @ColumnInfo(name = "lsn")
    var lsn: Long
    @ColumnInfo(name = "lpgn")
    var lpgn: String
    @ColumnInfo(name = "lpg")
    var lpg: String
    @JvmField
    @ColumnInfo(name = "profileBan")
    var profileBan: Long
    @JvmField
    @ColumnInfo(name = "socialBan")
    var socialBan: Long
    @ColumnInfo(name = "newsletterBonus")
    var newsletterBonus: Boolean
    @ColumnInfo(name = "nfg")
    var nfg: Int
    @ColumnInfo(name = "nfr")
    var nfr: Int
    @ColumnInfo(name = "localFollowsUser")
    var localFollowsUser: Boolean
    @ColumnInfo(name = "userFollowsLocal")
    var userFollowsLocal: Boolean
    @ColumnInfo(name = "followStamp")
    var followStamp: Long
    //counts of user
    @ColumnInfo(name = "numBadges")
    var numBadges: Int
    @ColumnInfo(name = "numCompleted")
    var numCompleted: Int
    @JvmField
    @ColumnInfo(name = "gems")
    var gems: Int
    @ColumnInfo(name = "totalEarnedGems")
    var totalEarnedGems: Int
    @ColumnInfo(name = "loyaltyLevel")
    var loyaltyLevel: String
    @ColumnInfo(name = "hideLoyaltyStatus")
    var hideLoyaltyStatus: Boolean

    /**
     * Each column is filled from one JSON key through JsonUtils, so defaults for absent keys come
     * from those helpers, except where a default is passed explicitly, as for the timestamps, the
     * badge counts and parental consent.
     */
    constructor(jsonUser: JSONObject?) {
        uid = JsonUtils.optString(jsonUser,"uid")
        blocked = JsonUtils.optBoolean("blocked", jsonUser)
        privacy = JsonUtils.optString(jsonUser,"privacy")
        credits = JsonUtils.optInt("credits", jsonUser)
        countries = JsonUtils.optJsonArray("countries", jsonUser)
        totalTime = JsonUtils.optLongWithDefault(jsonUser,"ttime", 0L)
        totalGXP = JsonUtils.optInt("tgxp", jsonUser)
        totalGames = JsonUtils.optInt("tgp", jsonUser)
        highestLevel = JsonUtils.optInt("hgl", jsonUser)
        totalUnits = JsonUtils.optInt("tue", jsonUser)
        bday = JsonUtils.optJsonObject("bd", jsonUser)
        age = JsonUtils.optInt("age", jsonUser)
        inviteEventType = JsonUtils.optString(jsonUser,"inviteEventType")
        rid = JsonUtils.optString(jsonUser,"rid")
        email = JsonUtils.optString(jsonUser,"email")
        rewardEmail =  JsonUtils.optString(jsonUser,"hyperwalletEmail")
        ref = JsonUtils.optString(jsonUser,"ref")
        fcm = JsonUtils.optString(jsonUser,"fcm")
        lctr = JsonUtils.optString(jsonUser,"country")
        isDev = JsonUtils.optBoolean("isdev", jsonUser)
        isGuest = JsonUtils.optBoolean("guest", jsonUser)
        timezone = JsonUtils.optLongWithDefault(jsonUser,"ltz", 0L)
        username = JsonUtils.optString(jsonUser,"uname")
        firstName = JsonUtils.optString(jsonUser,"fname")
        lastName = JsonUtils.optString(jsonUser,"lname")
        firstPlayed = JsonUtils.optLongWithDefault(jsonUser,"fpts", 0L)
        pxp = JsonUtils.optInt("pxp", jsonUser)
        pxpForLevel = JsonUtils.optInt("pxpfl", jsonUser)
        gxpBonusRate = JsonUtils.optInt("gxpbr", jsonUser)
        unitsForLevel = JsonUtils.optInt("ufl", jsonUser)
        playerLevel = JsonUtils.optInt("plv", jsonUser)
        hardCap = JsonUtils.optInt("hc", jsonUser)
        economyVersion = JsonUtils.optInt("e_ver", jsonUser)
        totalPXP = JsonUtils.optInt("tpxp", jsonUser)
        ltv = JsonUtils.optInt("ltv", jsonUser)
        ltc = JsonUtils.optInt("ltc", jsonUser)
        // The literal text "null" is mapped to an empty string, so avatarUrl never carries that
        // word as if it were a URL.
        var user_avatar = JsonUtils.optStringOrEmpty("av", jsonUser)
        if (user_avatar == "null") {
            user_avatar = ""
        }
        avatarUrl = user_avatar
        // Worked example: "gn" = 1 gives 2, which getGenderFromUser reports as "female". With a
        // null jsonUser the elvis yields -1, so the result is also 0, the same as a missing key.
        gender = try {
            // in php the options are male-0, female-1 and other-2,
            // so calculate their actual gender code by adding +1 to the result
            (jsonUser?.getInt("gn") ?: -1) + 1
        } catch (e: JSONException) {
            // if the backend doesn't include 'gn' then set gender to the lowest possible number
            0
        }

        inviteEventValue = JsonUtils.optInt("inviteEventValue", jsonUser)
        referrerUnitsNum = JsonUtils.optInt("rrunits", jsonUser)
        referreeUnitsNum = JsonUtils.optInt("reunits", jsonUser)
        referralsRedeemed = JsonUtils.optInt("r_count", jsonUser)
        shareUnits = JsonUtils.optInt("share", jsonUser)
        abGroup = JsonUtils.optInt("abt", jsonUser)
        anon = JsonUtils.optBoolean("anon", jsonUser)
        optOut = JsonUtils.optBoolean("optout", jsonUser)
        // parseConsent reads only its argument, so calling it here does not depend on the fields
        // still unassigned at this point.
        consentToTerms = parseConsent(jsonUser)
        parentalConsent = JsonUtils.optBooleanWithDefault(jsonUser,"pc", false)
        consentVersion = JsonUtils.optInt("ppr", jsonUser)
        needsEmailValidation = (JsonUtils.optInt("val", jsonUser) == EMAIL_VALIDATION_REQUIRED)
        invalidEmail = JsonUtils.optBoolean("eb", jsonUser)
        desc = JsonUtils.optString(jsonUser,"desc")
        lsn = JsonUtils.optLongWithDefault(jsonUser,"lsn", 0L)
        lpgn = JsonUtils.optString(jsonUser,"lpgn")
        lpg = JsonUtils.optString(jsonUser,"lpg")
        profileBan = JsonUtils.optLongWithDefault(jsonUser,"pbts", 0L)
        socialBan = JsonUtils.optLongWithDefault(jsonUser,"sbts", 0L)
        newsletterBonus = JsonUtils.optBoolean("news", jsonUser)
        nfg = JsonUtils.optInt("nfg", jsonUser)
        nfr = JsonUtils.optInt("nfr", jsonUser)
        localFollowsUser = JsonUtils.optBoolean("user_follows_other", jsonUser)
        userFollowsLocal = JsonUtils.optBoolean("other_follows_user", jsonUser)
        followStamp = JsonUtils.optLongWithDefault(jsonUser,"ts", 0L)
        numBadges = JsonUtils.optIntWithDefault(jsonUser,"b_count", -1)
        numCompleted = JsonUtils.optIntWithDefault(jsonUser,"c_count", -1)
        gems = JsonUtils.optInt("gems", jsonUser)
        totalEarnedGems = JsonUtils.optInt("tge", jsonUser)
        loyaltyLevel = JsonUtils.optString(jsonUser, "loyalty")
        hideLoyaltyStatus = JsonUtils.optBoolean("hide_lf", jsonUser)
    }

    /**
     * Delegates to the JSON constructor with null and then forces these three nullable columns to
     * null, whatever the null-JSON parsing left in them.
     */
    constructor() : this(null) {
        username = null
        email = null
        bday = null
    }

    /**
     * The elapsed time is now minus firstPlayed, shifted by msOffset, then converted to whole days
     * by TimeUtils. A positive offset asks the question for a later moment; for example, passing
     * one day of milliseconds checks whether the user will be on that day tomorrow.
     */
    fun isOnDay(day: Int, msOffset: Long = 0): Boolean{
        val deltaTS = (Calendar.getInstance().timeInMillis - firstPlayed) + msOffset

        val elapsedDays = TimeUtils.millisToDays(deltaTS)

        return (elapsedDays == day)
    }

    /**
     * Any string under "uc" other than "false" counts as consent. When the string read gives
     * "false" or the key is absent, the boolean read decides, defaulting to false.
     */
    @VisibleForTesting()
    fun parseConsent(jsonUser: JSONObject?): Boolean {
        // the backend sends strings or booleans in the "uc" tag
        val uc = JsonUtils.optStringWithDefault(jsonUser,"uc", "false")

        return uc != "false" || JsonUtils.optBooleanWithDefault(jsonUser, "uc", false)

    }

    // in milliseconds to account for past hours returns negative number
    fun getTimeFromSignUp(hoursOffset: Int): Long {
        // The result is measured from the present to firstPlayed plus hoursOffset. Example: signed
        // up 10 hours ago with hoursOffset 24 gives +14 hours in milliseconds; once that point has
        // passed, the result is negative.
        return TimeUtils.hoursToMillis(hoursOffset) + firstPlayed - Calendar.getInstance().timeInMillis
    }
    // returns the hours between now and first played TS
    fun getHoursSinceSignUp() : Int {
        return TimeUtils.millisToHours(Calendar.getInstance().timeInMillis - firstPlayed)
    }

    open fun isNewishUser(): Boolean {
        // True only when all three lifetime counters are zero. It is open, so subclasses may
        // redefine what counts as new.
        return totalTime == 0L && totalGXP == 0 && totalGames == 0
    }

    // the age in number years
    fun calculateAge(): Int {
        // if new version is given age use that if not, calculate it from a birthday
        age.let {
            // A positive stored age always wins, and the birthday object is ignored in that case.
            if (age > 0) {
                return age
            }
        }

        bday?.let {
            val birthyear = try {
                it.getInt("y")
            } catch (e: JSONException) {
                0
            }
            val birthmonth = try {
                it.getInt("m")
            } catch (e: JSONException) {
                0
            }
            val birthday = try {
                it.getInt("d")
            } catch (e: JSONException) {
                0
            }

            // Year and day must both be non-zero to compute anything. A birthday with day but no
            // year falls through to 0, and a missing month skips the adjustment below, leaving the
            // plain year difference.
            if (birthyear != 0 && birthday != 0) {
                val now = Calendar.getInstance()
                val nowYear = now.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based, so one is added to compare it with the birthday's
                // month on a 1 to 12 scale.
                val nowMonth = now.get(Calendar.MONTH) + 1
                val nowDay = now.get(Calendar.DAY_OF_MONTH)
                var age = nowYear - birthyear

                if ((birthmonth != 0 && birthday != 0)) {
                    // One year is taken off when the birthday has not yet come this year. Example:
                    // birth month 8 while the current month is 5, with a year difference of 16,
                    // gives 15.
                    age += if ((birthmonth < nowMonth) || (birthmonth == nowMonth && birthday <= nowDay)) {
                        0
                    } else {
                        -1
                    }
                }
                return age
            }
        }
        return 0
    }

    /**
     * @return  user name in all caps
     */
    fun getAllCapsName(): String {
        // Upper-casing uses the device's default locale, so the same name can come out differently
        // under different locales.
        val nameToReturn = getName().uppercase(Locale.getDefault())

        return nameToReturn
    }

    fun getName(): String {
        // Priority is a non-empty username, then a non-empty firstName, else an empty string;
        // lastName is never used here.
        return if (username.isNullOrEmpty()) {
            if (firstName.isEmpty()) {

                return ""
            }
            // uname, if uname doesn't exist firstname
            firstName
        } else {
            username ?: ""
        }
    }

    // must check every country in the array to see if it's in EU
    @VisibleForTesting
    open val isAnyCountryInEU: Boolean
        get() {
            // A null countries array counts as EU, so consent is required when location is
            // unknown.
            val countries = this.countries ?: return true

            (0 until countries.length()).forEach { i ->
                val isEu = try {
                    EuCountries.isEuCountry(countries.getString(i))
                } catch (e: JSONException) {
                    // An entry that cannot be read as a string also returns true at once, without
                    // checking the remaining entries.
                    return true
                }

                if (isEu) {
                    return true
                }
            }

            // Reached only when every entry was read and none is an EU country, which includes an
            // empty array.
            return false
        }

    /**
     * @return:  True if this user needs to give explicit consent, based on their countries
     */
    open fun requireExplicitConsent(context: Context): Boolean {
        // The context is unused in this default; it is passed along so that overriding subclasses
        // can use it.
        return isAnyCountryInEU
    }

    /**
     * @param context: Context used to report a missing age
     * @return:  If Parental consent is required based on their age or countries
     */
    fun requireParentalConsent(context: Context): Boolean {

        // Example: age 15 with an EU country gives true, and age 16 gives false. A user with no EU
        // country gets false at any age, because both conditions must hold.
        val age: Int = calculateAge()
        // Age 0 means neither "age" nor a usable birthday was present; it still counts as under 16
        // below, so consent stays required for EU users.
        if (age == 0) {
            // Reported under this tag each time the age resolves to 0, before the consent decision
            // is made.
            ContextUtils.validateContextName(
                context,
                "PARENT_CONSENT_AGE_ZERO")
        }

        // birthday might not exist, if it doesn't exist set the player age as 'age 0' so that you still get parental consent
        return (age < AGE_OF_NO_PARENT_CONSENT_NEEDED && requireExplicitConsent(context))
    }

    /**
     * Unlike getName, this falls back to first and last name together. Example: first "A" and last
     * "" gives "A", while "A" and "B" give "A B"; both empty gives "".
     */
    fun getFullName(): String {
        return if (username.isNullOrEmpty()) {
            // in order to avoid breaks between first last if both exist
            if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
                "$firstName $lastName"
            } else {
                "$firstName$lastName"
            }

        } else {
            // Reached only when username is non-null and non-empty, because of the isNullOrEmpty
            // check above.
            username!!
        }
    }


    fun getGenderFromUser(): String {
        // gender holds the backend code shifted by one
        when (gender) {
            // Trace: backend "gn" 0 is stored as 1 and reported as "male". A missing "gn" is
            // stored as 0, and any value outside 1 to 3 falls through to "unknown".
            1 -> {
                return "male"
            }
            2 -> {
                return "female"
            }
            3 -> {
                return "other"
            }
        }

        return "unknown"
    }

    /**
     * Only the exact string "onlyMe" matches; an empty or differently cased privacy value does
     * not.
     */
    fun isOnlyMeUser(): Boolean {
        return privacy == PRIVACY_ONLY_ME
    }

    /**
     * @param feature:  The feature holding the "lockdown_versions" list
     * @return:  True if the feature's lockdown versions include this user's consent version
     */
    open fun allowAppLockdown(feature: Feature): Boolean {
        // True when consentVersion appears in the feature's "lockdown_versions" integer list.
        // Because consentVersion comes from "ppr", a user whose stored version is not listed gets
        // false.
        return feature.getIntegerList("lockdown_versions").contains(
            consentVersion
        )
    }

}
