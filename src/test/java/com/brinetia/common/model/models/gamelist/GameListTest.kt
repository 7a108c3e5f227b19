/*
 * Parses one game list JSON through GameList and checks its fields. The first game carries a
 * campaign and typed values. The second game is built from wrong or missing fields and shows the
 * defaults.
 */
package com.brinetia.common.model.models.gamelist

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameListTest {
    @Test
    fun gameListJsonParsesIntoGamesAndCampaign() {
        // rtc is given as the string "12" for the first game, yet the test expects it to read as
        // 12; unlock's string value falls back to 0.
        val list = GameList(JSONObject("""{"title": "Trending", "type": "trend", "large": true, "unlock": "soon",
            "pids": ["p1", "p2"],
            "games": [
              {"pid": "p1", "tit": "Alpha", "rt": 4.5, "rtc": "12", "sta": 2, "min_level": 3, "imgList": ["a.png", "undefined.png"],
               "camp": {"camp_id": "c9", "title": "Double", "type": "unit_x", "mod": 1.5, "start": 100, "end": 250, "sortValue": "x"}},
              {"pid": "p2", "rt": "high", "rtc": "many", "sta": 1}
            ]}"""), 3)

        assertEquals("Trending", list.title)
        assertTrue(list.large && list.isStandardListType())
        assertEquals(0L, list.unlock) // wrongly typed: default
        assertEquals(listOf("p1", "p2"), list.pids)

        val (alpha, second) = list.games
        assertEquals("Alpha", alpha.title)
        assertEquals(4.5, alpha.rating, 0.0)
        assertEquals(12, alpha.ratingCount)
        // sta 2 reads as converted here, and sta 1 on the second game as not converted.
        assertTrue(alpha.converted)
        assertEquals(3, alpha.minChatLevel)
        // The undefined.png entry is dropped, leaving one image.
        assertEquals(listOf("a.png"), alpha.imgList)

        val camp = alpha.campaign!!
        assertEquals("c9", camp.campID)
        assertEquals("Double", camp.campTitle)
        assertEquals(0f, camp.sortValue, 0f)
        // end 250 minus start 100 gives 150.
        assertEquals(150L, camp.duration())
        assertEquals(2.0, camp.getAdjustedMultiplier(1.5), 0.0) // 2.25 rounds down to the half

        // missing or wrongly typed fields take the constructor's defaults
        assertEquals("", second.title)
        assertEquals(0.0, second.rating, 0.0)
        assertEquals(0, second.ratingCount)
        assertFalse(second.converted)
        // A missing min_level becomes Int.MAX_VALUE.
        assertEquals(Int.MAX_VALUE, second.minChatLevel)
        assertNull(second.campaign)
        // The position is the zero-based index within games, so the second game is at 1.
        assertEquals(1, list.getGamePosition(second))
    }
}
