/*
 * Robolectric tests of DeviceIdentity: device UUID creation and caching, terms consent, and login
 * against a MockWebServer. Each test starts from an emptied DataStore and cleared caches. Teardown
 * stops the server and removes the hex.baseUrl property, so no later test points at a stopped
 * server.
 */
package app.device

import app.datastore.PreferenceManager
import app.datastore.resetStoredState
import feature.FeatureFlags
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceIdentityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun setUp() = resetStoredState(context)

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("hex.baseUrl")
    }

    @Test
    fun deviceUuidIsCreatedOnceAndReadBack() = runBlocking {
        PreferenceManager.saveUserId(context, "")
        val first = DeviceIdentity().getOrCreateUuid(context)
        assertNotEquals("", first)
        // Clearing the static cache makes the next call read the value back from storage instead
        // of memory.
        DeviceIdentity.uuid = null
        assertEquals(first, DeviceIdentity().getOrCreateUuid(context))
        // The created UUID is also what getUserId returns afterwards.
        assertEquals(first, PreferenceManager.getUserId(context))
    }

    @Test
    fun consentIsGivenOnlyByAcceptingTerms() = runBlocking {
        // A fresh store has no consent. Only acceptTerms sets it.
        assertFalse(DeviceIdentity.hasConsent(context))
        DeviceIdentity.acceptTerms(context)
        assertTrue(DeviceIdentity.hasConsent(context))
    }

    @Test
    fun loginAndSyncStoresFeaturesAndReturnsUser() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"user": {"id": 7, "points": 12, "cap": 50, "unlocked": 1},
            "features": {"money": {"is_enabled": true}}}"""))
        server.start()
        // The mock server's base address goes into the hex.baseUrl property for this test only.
        System.setProperty("hex.baseUrl", server.url("/").toString())

        val user = DeviceIdentity().loginAndSync(context)

        assertEquals(7, user!!.id)
        assertEquals(12, user.points())
        // The one request the server received was to the login path.
        assertEquals("/auth/login", server.takeRequest().path)
        assertTrue(FeatureFlags.isEnabled(context, "money"))
        // A feature absent from the response reads as disabled.
        assertFalse(FeatureFlags.isEnabled(context, "minimal_onboarding"))
    }
}
