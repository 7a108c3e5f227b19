/*
 * Stores a features JSON through FeatureFlags and drops the in-memory cache, so the reads come
 * back from preferences. It then checks flags, segments and typed params. A second test writes
 * truncated JSON straight under the storage key and expects the flag to read as off. Stored state
 * is reset before each test.
 */
package feature

import app.datastore.PreferenceManager
import app.datastore.dropFeatureCache
import app.datastore.resetStoredState
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = resetStoredState(context)

    @Test
    fun updatedFeaturesAreReadBackFromStorage() {
        FeatureFlags.updateFeatures(context, JSONObject("""{
            "money": {"is_enabled": true, "tseg_name": "b"},
            "milestone_bottomsheet": {"is_enabled": true,
                "params": {"is_minimal": true, "redeem_steps": ["x", "y", "x"]}},
            "minimal_onboarding": {"is_enabled": false},
            "broken": "not an object"}"""))
        // Without this step, the reads below could be served from memory rather than from what was
        // written.
        dropFeatureCache()

        assertTrue(FeatureFlags.isEnabled(context, "money"))
        assertFalse(FeatureFlags.isEnabled(context, "minimal_onboarding"))
        assertFalse(FeatureFlags.isEnabled(context, "unknown_flag"))
        // broken, whose value is not an object, is left out; the other three keep their JSON
        // order.
        assertEquals(listOf("money", "milestone_bottomsheet", "minimal_onboarding"),
            FeatureFlags.getAllFeatures(context).map { it.name })
        assertEquals("b", FeatureFlags.getFeature(context, "money").segment)

        // params come back through the stored JSON with their types
        val sheet = FeatureFlags.getFeature(context, "milestone_bottomsheet")
        assertTrue(sheet.getBooleanParam("is_minimal"))
        // The list x, y, x becomes a set, so the duplicate x counts once.
        assertEquals(setOf("x", "y"), sheet.getStringSetFromListParam("redeem_steps"))
    }

    @Test
    fun malformedStoredFeaturesReadAsDisabled() {
        // The JSON is cut off mid-object, so parsing fails, and money must then read as disabled
        // rather than throwing.
        PreferenceManager.putString(context, "feature_key_v2", """{"mFeatureMap": {"money": """)
        assertFalse(FeatureFlags.isEnabled(context, "money"))
    }
}
