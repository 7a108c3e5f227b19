package com.brinetia.hex.view.activity

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.device.DeviceIdentity
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HexActivityTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val server = MockWebServer()
    private var addTime = MockResponse().setBody(user(150))
    private val addTimeBodies = mutableListOf<String>()

    private fun user(points: Int) = """{"user":{"id":7,"points":$points,"cap":1000,"unlocked":1},"features":{}}"""

    @Before fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/user/addtime") addTime.also { addTimeBodies += request.body.readUtf8() }
                else MockResponse().setBody(user(120))
        }
        server.start()
        System.setProperty("hex.baseUrl", server.url("/").toString())
    }

    @After fun tearDown() {
        server.shutdown()
        System.clearProperty("hex.baseUrl")
    }

    private fun launch(consent: Boolean = false): HexActivity {
        if (consent) runBlocking { DeviceIdentity.acceptTerms(ApplicationProvider.getApplicationContext()) }
        lateinit var activity: HexActivity
        ActivityScenario.launch(HexActivity::class.java).onActivity { activity = it }
        // with no Compose view yet the rule does not run the main looper: the wait does
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); overlayShown(activity) }
        return activity
    }

    private fun overlayShown(activity: HexActivity) = activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount > 1

    private fun waitForText(text: String) = try {
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) { rule.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().forEach { println("TREE " + it.config + " " + it.children.size) }; dump(rule.onAllNodes(androidx.compose.ui.test.isRoot(), true).fetchSemanticsNodes()[0], ""); throw e }

    private fun dump(n: androidx.compose.ui.semantics.SemanticsNode, ind: String) { println("DUMP $ind${n.config}"); n.children.forEach { dump(it, "$ind  ") } }

    /** Advances the clock past the session's 3 s tick and waits for its request to be answered. */
    private fun tick(until: () -> Boolean) {
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        rule.waitUntil(10_000, until)
    }

    @Test fun launchedActivityShowsTheOverlayWithTheUsersPoints() {
        val activity = launch()
        waitForText("120")
        assertTrue(overlayShown(activity))
    }

    @Test fun closeButtonAndError782RemoveTheOverlay() {
        val closed = launch()
        waitForText("120")
        rule.onNodeWithContentDescription("Close").performClick()
        rule.waitUntil(10_000) { !overlayShown(closed) }

        addTime = MockResponse().setResponseCode(400).setBody("""{"err":{"code":782,"domain":"hex","msg":"off"}}""")
        val hidden = launch(consent = true)
        waitForText("120")
        tick { !overlayShown(hidden) }
    }

    @Test fun sessionSendsPlayTimeAfterConsentAndTheReturnedUserUpdatesTheOverlay() {
        launch(consent = true)
        waitForText("120")
        tick { addTimeBodies.isNotEmpty() }
        assertTrue(addTimeBodies[0], addTimeBodies[0].startsWith("time="))
        waitForText("150")
    }
}
