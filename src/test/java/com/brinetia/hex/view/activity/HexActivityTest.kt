/*
 * Launches HexActivity against a MockWebServer whose dispatcher records every request path and
 * answers by path. addtime gets the swappable addTime response, incrementmilestone a user with 20
 * points and 2 unlocked, and anything else a user with 120 points. Each test first accepts the
 * terms so that the overlay is added, then waits for it while idling the main looper. It then
 * drives the session clock or the lifecycle and waits on Compose text. The scenario is closed
 * before the server shuts down.
 */
package com.brinetia.hex.view.activity

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.Lifecycle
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
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HexActivityTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val server = MockWebServer()
    @Volatile private var addTime = MockResponse().setBody(user(150))
    /**
     * Bodies of the addtime requests in arrival order, filled on the server thread.
     */
    private val addTimeBodies = CopyOnWriteArrayList<String>()

    private val paths = CopyOnWriteArrayList<String>()

    /**
     * JSON for user 7 with a cap of 1000 and empty features; only points and unlocked vary between
     * routes.
     */
    private fun user(points: Int, unlocked: Int = 1) =
        """{"user":{"id":7,"points":$points,"cap":1000,"unlocked":$unlocked,"closable":true},"features":{}}"""

    @Before fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path.also { paths += it }) {
                "/user/addtime" -> addTime.also { addTimeBodies += request.body.readUtf8() }
                "/user/incrementmilestone" -> MockResponse().setBody(user(20, unlocked = 2))
                else -> MockResponse().setBody(user(120))
            }
        }
        server.start()
        System.setProperty("hex.baseUrl", server.url("/").toString())
    }

    private var scenario: ActivityScenario<HexActivity>? = null

    @After fun tearDown() {
        // The scenario is closed before the server goes away.
        scenario?.close()
        server.shutdown()
        System.clearProperty("hex.baseUrl")
    }

    /** Consent is given first: the sticker with the points shows only then (the terms sheet before). */
    private fun launch(): HexActivity {
        runBlocking { DeviceIdentity.acceptTerms(ApplicationProvider.getApplicationContext()) }
        lateinit var activity: HexActivity
        // onActivity assigns activity before launch returns it.
        scenario = ActivityScenario.launch(HexActivity::class.java).onActivity { activity = it }
        waitFor { overlayShown(activity) }
        return activity
    }

    /** rule.waitUntil alone runs no main-looper task (a network answer resumes there): this wait does. */
    private fun waitFor(condition: () -> Boolean) =
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * A second child in the content view counts as the overlay being shown.
     */
    private fun overlayShown(activity: HexActivity) = activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount > 1

    /**
     * Substring matching, so 120 inside a longer label still counts.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Advances the clock past the session's 3 s tick and waits for its request to be answered. */
    private fun tick(until: () -> Boolean) {
        // Advances the main looper's clock by 3 s so that the session's tick runs.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        waitFor(until)
    }

    @Test fun launchedActivityShowsTheOverlayWithTheUsersPoints() {
        val activity = launch()
        waitForText("120")
        assertTrue(overlayShown(activity))
    }

    @Test fun closeButtonRemovesTheOverlay() {
        val activity = launch()
        waitForText("120")
        // the button sits off its parent's bounds at test density, so it is pressed by its action
        rule.onNodeWithContentDescription("Close").performSemanticsAction(SemanticsActions.OnClick)
        waitFor { !overlayShown(activity) }
    }

    @Test fun error782RemovesTheOverlay() {
        // Set before launch, so the first addtime the session sends already gets error 782.
        addTime = MockResponse().setResponseCode(400).setBody("""{"err":{"code":782,"domain":"hex","msg":"off"}}""")
        val activity = launch()
        tick { !overlayShown(activity) }
    }

    @Test fun sessionSendsPlayTimeAndTheReturnedUserUpdatesTheOverlay() {
        launch()
        waitForText("120")
        tick { addTimeBodies.isNotEmpty() }
        // The form body must start with the time field.
        assertTrue(addTimeBodies[0], addTimeBodies[0].startsWith("time="))
        // The 150 from the addtime answer replaces the 120 loaded at launch.
        waitForText("150")
    }

    @Test fun restartReloadsTheUserAndANewMilestoneOpensTheSheet() {
        launch()
        waitForText("120")
        // The first launch makes no milestone call.
        assertTrue(paths.none { it == "/user/incrementmilestone" })
        // Dropping to CREATED and resuming again is the restart expected to reload the user.
        scenario!!.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
        waitFor { "/user/incrementmilestone" in paths }
        waitForText("Milestone 3")
        rule.onNodeWithText("Milestone 3").assertIsDisplayed()
    }
}
