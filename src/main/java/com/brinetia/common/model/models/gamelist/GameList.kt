/*
 * Builds one game list from server JSON: display fields, an ordered list of pids, and Game objects
 * parsed from the games array. Callers then reorder pids through addPid, addPidEnd, removePids and
 * setPids. A separate dirty list collects each pid once until clearDirty. games and pids return
 * fresh copies, so editing them does not change the list. getListBundle joins a game's own bundle
 * with this list's position, type and title and the game's index in the pid order.
 */
package com.brinetia.common.model.models.gamelist

import android.os.Bundle
import android.os.Parcelable
import com.brinetia.common.model.models.game.Game
import java.util.ArrayList
import java.util.UUID
import json.JsonUtils
import org.json.JSONObject

open class GameList(data: JSONObject?, val listPosition: Int) {
    /**
     * Generated per instance rather than read from JSON, so two lists built from the same data get
     * different ids.
     */
    var id = UUID.randomUUID().toString()

    // server
    var title: String
    var emoji: String
    var type: String
    var large: Boolean
    val unlock: Long
    private val pidList: ArrayList<String>

    private val dirtyList: ArrayList<String>

    val games: List<Game>
        get() = gameList.toList()
    private val gameList: ArrayList<Game>
    var scrollState: Parcelable? = null
    var lastEvaluatedKey: JSONObject? = null
    /**
     * Milliseconds left until unlock, or -1 once that time is reached. With unlock = now + 5000 it
     * returns 5000, and a missing unlock (default 0) gives -1.
     */
    val timeUntilUnlock: Long
        get() {
            val now = System.currentTimeMillis()
            return if (unlock - now <= 0) {
                -1
            } else unlock - now
        }
    val pids: List<String>
        get() = pidList.toList()

    fun removePids(pids: List<String>) {
        pidList.removeAll(pids)
    }

    fun addPid(pid: String) {
        // Moves an existing pid to the front instead of duplicating it: [a, b, c] with addPid(c)
        // becomes [c, a, b].
        if (pidList.contains(pid)) pidList.removeAt(pidList.indexOf(pid))
        pidList.add(0, pid)
    }

    fun addPidEnd(pid: String): Boolean {
        if (!pidList.contains(pid)) {
            pidList.add(pid)
            return true
        }
        return false
    }

    fun setPids(pids: List<String>) {
        pidList.clear()
        pidList.addAll(pids)
    }

    fun getDirty(): List<String> = dirtyList.toList()

    fun addDirty(pid: String) {
        if (!dirtyList.contains(pid)) {
            dirtyList.add(pid)
        }
    }

    fun clearDirty() {
        dirtyList.clear()
    }

    /**
     * KEEP_PLAYING, DISCOVER_WEEKLY, BOOSTED and SPECIAL_OFFER are left out, so those types report
     * false.
     */
    fun isStandardListType(): Boolean =
        listOf(
            SIMILAR_GAMES,
            BECAUSE_YOU_PLAYED,
            CATEGORY,
            TRENDING_NOW,
            POPULAR,
            TAG,
            NEW_RELEASE,
            BRINETIA_FAVORITE,
            NEW_ARRIVAL,
            COMING_SOON
        ).contains(type)

    fun getListBundle(game: Game): Bundle {
        val args = game.getGameBundle()
        args.putInt("LIST_POSITION", listPosition)
        args.putInt("GAME_POSITION", getGamePosition(game))
        args.putString("LIST_TYPE", type)
        args.putString("LIST_TITLE", title)
        return args
    }

    /**
     * The index comes from pidList, not gameList, and is -1 when the game's packageNumber is
     * absent.
     */
    fun getGamePosition(game: Game) = pidList.indexOf(game.packageNumber)

    companion object {
        const val SIMILAR_GAMES = "sim"
        const val BECAUSE_YOU_PLAYED = "bec"
        const val CATEGORY = "cat"
        const val TRENDING_NOW = "trend"
        const val POPULAR = "pop"
        const val TAG = "tag"
        const val NEW_RELEASE = "new"
        const val BRINETIA_FAVORITE = "mist"
        const val NEW_ARRIVAL = "arr"
        const val KEEP_PLAYING = "kp"
        const val DISCOVER_WEEKLY = "dw"
        const val BOOSTED = "boost"
        const val SPECIAL_OFFER = "special"
        const val COMING_SOON = "soon"
        const val LIST_ARG = "GAME_LIST_ARG"
    }

    init {
        title = JsonUtils.optString(data, "title")
        emoji = JsonUtils.optStringOrEmpty("emoji", data)
        type = JsonUtils.optString(data, "type")
        large = JsonUtils.optBoolean("large", data)
        unlock = JsonUtils.optLongWithDefault(
            data, "unlock",
            0L
        )
        // The pid order from the JSON array becomes the starting order that addPid and
        // getGamePosition work from.
        pidList = ArrayList()
        dirtyList = ArrayList()
        val packList = JsonUtils.optJsonArray("pids", data)
        for (i in 0 until packList.length()) {
            pidList.add(JsonUtils.optStringAt(packList, i))
        }
        gameList = ArrayList()
        val gamesList = JsonUtils.optJsonArray("games", data)
        for (i in 0 until gamesList.length()) {
            val gameData = JsonUtils.optJsonObjectAt(gamesList, i)
            val game = Game(gameData)
            gameList.add(game)
        }
    }
}
