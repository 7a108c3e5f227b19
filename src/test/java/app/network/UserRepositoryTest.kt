/*
 * Runs UserRepository against a local MockWebServer under Robolectric, setting the hex.baseUrl
 * system property to the server's address before each test and clearing it after. The tests check
 * four things. Login posts a signed form and parses the user and features. HTTP error bodies, bare
 * error statuses and an unreachable server each become an ErrorResult. Error code 782 from
 * incrementMilestone removes the Compose overlay that a running HexActivity has added. Responses
 * are queued or dispatched before each call, because the server answers queued responses in order.
 */
package app.network

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.base.ErrorResult
import app.base.SuccessResult
import app.device.DeviceIdentity
import app.playtime.PlayTime
import com.brinetia.hex.R
import com.brinetia.hex.model.models.LoginResponse
import com.brinetia.hex.view.activity.HexActivity
import java.net.URLDecoder
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * One user with 40 points of a 100 cap and 2 unlocked milestones, plus an enabled money
     * feature; login returns it, as do all the 782 test's routes except incrementmilestone.
     */
    private val userJson = """{"user": {"id": 3, "points": 40, "cap": 100, "unlocked": 2, "closable": true},
        "features": {"money": {"is_enabled": true}}}"""

    @Before
    fun setUp() {
        server.start()
        System.setProperty("hex.baseUrl", server.url("/").toString())
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Cleared so that a later test class does not keep the address of this shut-down server.
        System.clearProperty("hex.baseUrl")
    }

    @Test
    fun loginReturnsUserAndFeaturesOverASignedForm() = runBlocking {
        server.enqueue(MockResponse().setBody(userJson))

        // The cast fails the test with a ClassCastException if login returned an ErrorResult
        // instead.
        val result = UserRepository.login(context) as SuccessResult<LoginResponse>

        assertEquals(40, result.data.user.points())
        assertEquals(2, result.data.user.unlockedMilestones())
        assertTrue(result.data.features!!.has("money"))
        val request = server.takeRequest()
        assertEquals("/auth/login", request.path)
        // Turns the urlencoded body into a key-to-value map; only the first '=' of each pair
        // splits it, so a value that itself holds '=' stays whole.
        val form = request.body.readUtf8().split('&').associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        // Exactly these six fields: an extra or a missing one fails.
        assertEquals(setOf("huid", "did", "version", "hostApp", "hts", "hid"), form.keys)
        // huid must equal the value DeviceIdentity gives for this same context.
        assertEquals(DeviceIdentity().getOrCreateUuid(context), form["huid"])
        assertEquals(context.packageName, form["hostApp"])
        // SHA-1 of the sorted key=value& pairs, hid and did left out, followed by the secret.
        val signed = form.toSortedMap().filterKeys { it != "hid" && it != "did" }
            .entries.joinToString("") { "${it.key}=${it.value}&" } + "YOUR_VALIDATOR_SECRET"
        // Lowercase hex with two digits per byte, so the 20 bytes of SHA-1 give 40 characters.
        val hid = MessageDigest.getInstance("SHA-1").digest(signed.toByteArray())
            .joinToString("") { "%02x".format(it) }
        assertEquals(hid, form["hid"])
    }

    @Test
    fun failedCallsBecomeErrorResults() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(401)
            .setBody("""{"err": {"code": 401, "domain": "auth", "msg": "not logged in"}}"""))
        // A 500 with no body, to reach the fallback message used when no err object comes back.
        server.enqueue(MockResponse().setResponseCode(500))

        // The queued responses are taken in order: the first addTime gets the 401 body and the
        // second gets the bare 500.
        assertEquals(ErrorResult(401, "auth", "not logged in"), UserRepository.addTime(context, PlayTime("p")))
        assertEquals(ErrorResult(500, message = "Server Error"), UserRepository.addTime(context, PlayTime("p")))
    }

    @Test
    fun ioFailureGivesTheNetworkMessage() = runBlocking {
        // With the server shut down before the call, the connection itself fails, which is the IO
        // path rather than an HTTP status.
        server.shutdown()

        val result = UserRepository.login(context)

        // Code -1 with domain network marks a failure that had no HTTP answer; the message comes
        // from the app's string resource.
        assertEquals(ErrorResult(-1, "network", context.getString(R.string.hex_error_network)), result)
    }

    @Test
    fun errorCode782HidesTheOverlay() {
        // Routes by path, so the activity's startup requests get userJson and only
        // incrementmilestone fails.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = if (request.path == "/user/incrementmilestone")
                MockResponse().setResponseCode(403).setBody("""{"err": {"code": 782, "domain": "hex", "msg": "off"}}""")
            else MockResponse().setBody(userJson)
        }
        val controller = Robolectric.buildActivity(HexActivity::class.java).setup()
        val activity = controller.get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // The overlay counts as shown while any direct child of the content view is a ComposeView.
        val overlayShown = { (0 until content.childCount).any { content.getChildAt(it) is ComposeView } }
        // Polls for up to 30 s, idling the main looper each round so that network answers posted
        // there are delivered, with 20 ms sleeps between rounds.
        val end = System.currentTimeMillis() + 30_000
        while (!overlayShown() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(overlayShown())

        // The activity itself is passed as the context; the test then expects its overlay to be
        // gone.
        val result = runBlocking { UserRepository.incrementMilestone(activity) }

        assertEquals(ErrorResult(782, "hex", "off"), result)
        assertFalse(overlayShown())
        // Takes the activity through the rest of its lifecycle so it does not outlive the test.
        controller.pause().stop().destroy()
    }
}
