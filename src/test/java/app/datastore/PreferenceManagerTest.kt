/*
 * Robolectric tests of PreferenceManager's DataStore reads and writes. Each test starts from a
 * store emptied by resetStoredState.
 */
package app.datastore

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = resetStoredState(context)

    @Test
    fun tutorialVisibilityStartsTrueAndFollowsSavedFalse() = runBlocking {
        // The flow is kept and read twice. Each first() reads the current stored value, which is
        // true before any save.
        val visibility = PreferenceManager.getTutorialVisibility(context)
        assertTrue(visibility.first())
        // Writing under the raw tutorial_visibility key changes what the same flow yields on its
        // next read.
        PreferenceManager.saveBoolean(context, "tutorial_visibility", false)
        assertFalse(visibility.first())
    }

    @Test
    fun missingOrSentinelStringReadsNull() {
        // A key that was never written reads as null.
        assertNull(PreferenceManager.getString(context, "greeting"))
        PreferenceManager.putString(context, "greeting", "hello")
        // An ordinary value round-trips unchanged.
        assertEquals("hello", PreferenceManager.getString(context, "greeting"))
        // the "nothing stored" marker itself, stored as a value, reads as nothing
        PreferenceManager.putString(context, "greeting", "no_value_stored\u5024\u304c\u4fdd\u5b58\u3055\u308c\u3066\u3044\u307e\u305b\u3093")
        assertNull(PreferenceManager.getString(context, "greeting"))
    }
}
