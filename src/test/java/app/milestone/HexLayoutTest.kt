/*
 * Robolectric Compose tests of HexLayout inside UiTheme, and of RawButton. user and shown are
 * Compose state, so a test changes the displayed points or milestone, or whether the layout is
 * present, just by assigning them. Each test first resets DataStore and the feature caches. Tests
 * that need the main screen record terms consent before composing. Flag tests store features and
 * then drop the in-memory cache so the new flags are read.
 */
package app.milestone

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.datastore.PreferenceManager
import app.datastore.dropFeatureCache
import app.datastore.resetStoredState
import app.device.DeviceIdentity
import app.state.RawButton
import app.theme.style.UiTheme
import com.brinetia.hex.model.models.User
import feature.FeatureFlags
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.NumberFormat

@RunWith(RobolectricTestRunner::class)
class HexLayoutTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val context = RuntimeEnvironment.getApplication()
    private val defaultSteps = listOf(
        "Keep playing to collect units", "Reach the milestone to unlock your reward", "Redeem your reward in the app"
    )
    private val tutorial = "Tap for rewards"
    /**
     * unlocked = 2 shows as Milestone 3 in the sheet. 1234 points show as plain 1234 unless the
     * money flag is on.
     */
    private var user by mutableStateOf(User(id = 7, points = 1234, cap = 5000, unlocked = 2))
    private var shown by mutableStateOf(true)

    @Before
    fun setUp() = resetStoredState(context)

    /** As HexUserScaffold joins it: the theme around HexLayout. */
    private fun showHex(onTermsComplete: () -> Unit = {}) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // shown lets a test take HexLayout out of the composition and put it back.
            UiTheme.Content { if (shown) HexLayout(user, 0.5f to 0.5f, null, onTermsComplete) }
        }
        rule.waitForIdle()
    }

    private fun consent() = runBlocking { DeviceIdentity.acceptTerms(context) }

    /**
     * Returns a boolean rather than asserting, so it can be used in waitUntil and assertFalse.
     */
    private fun exists(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun termsSheetShowsUntilAcceptedThenRecordsConsentAndCompletes() {
        var completed = 0
        showHex { completed++ }
        rule.onNodeWithText("You must be 18 or older to take part").assertIsDisplayed()
        rule.onNodeWithText("Privacy policy").assertIsDisplayed()
        // The points stay hidden while the terms sheet is up.
        assertFalse(exists("1234"))

        // the sheet holds for 500 ms of wall-clock time once shown; an earlier accept re-shows it
        Thread.sleep(600)
        rule.onNodeWithText("Accept and continue").performClick()
        // The click completes asynchronously, so the test waits up to 5 s for the callback.
        rule.waitUntil(5_000) { completed > 0 }
        assertTrue(PreferenceManager.isAcceptedTerms(context))
        rule.onNodeWithText("You must be 18 or older to take part").assertIsNotDisplayed()
        // Once consent is stored, the sheet goes away and the points appear.
        rule.onNodeWithText("1234").assertExists()
    }

    @Test
    fun buttonReportsPressesToItsLatestCallback() {
        val presses = mutableListOf<Boolean>()
        // Held as state, so assigning it recomposes RawButton with the new callback.
        var onPressed: ((Boolean) -> Unit)? by mutableStateOf(null)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            RawButton(onPressed = onPressed, onClick = {}) { Text("Press") }
        }
        // the first tap starts the gesture handler while there is no callback yet
        fun press() = rule.onNodeWithText("Press").performTouchInput { down(center); up() }
        press()
        onPressed = { presses += it }
        rule.waitForIdle()
        press()
        rule.waitForIdle()
        // One down and one up give true then false. The first press, made before any callback was
        // set, reported nothing.
        assertEquals(listOf(true, false), presses)
    }

    @Test
    fun stickerShowsPointsAndTapOpensMilestoneSheetWithDefaultSteps() {
        consent()
        showHex()
        rule.onNodeWithText("You must be 18 or older to take part").assertIsNotDisplayed()
        // The milestone sheet stays closed until the points are tapped.
        rule.onNodeWithText(defaultSteps[0]).assertIsNotDisplayed()

        rule.onNodeWithText("1234").performClick()
        // unlocked 2 in the user gives Milestone 3.
        rule.onNodeWithText("Milestone 3").assertIsDisplayed()
        defaultSteps.forEach { rule.onNodeWithText(it).assertIsDisplayed() }
        rule.onNodeWithText("Redeem").assertIsDisplayed()
    }

    @Test
    fun flagStepsReplaceTheDefaults() {
        FeatureFlags.updateFeatures(context, JSONObject("""{"milestone_bottomsheet": {"is_enabled": true,
            "params": {"redeem_steps": ["Install Brinetia", "Claim your reward"]}}}"""))
        // updateFeatures writes the flags, and dropping the cache makes FeatureFlags read them
        // again.
        dropFeatureCache()
        consent()
        showHex()
        rule.onNodeWithText("1234").performClick()
        rule.onNodeWithText("Install Brinetia").assertIsDisplayed()
        rule.onNodeWithText("Claim your reward").assertIsDisplayed()
        // None of the default steps show once the flag supplies its own.
        defaultSteps.forEach { assertFalse(exists(it)) }
    }

    @Test
    fun minimalFlagShowsMilestoneWithoutSteps() {
        FeatureFlags.updateFeatures(context, JSONObject("""{"milestone_bottomsheet": {"is_enabled": true,
            "params": {"is_minimal": true}}}"""))
        dropFeatureCache()
        consent()
        showHex()
        rule.onNodeWithText("1234").performClick()
        rule.onNodeWithText("Milestone 3").assertIsDisplayed()
        // is_minimal keeps the milestone title but shows no steps.
        defaultSteps.forEach { assertFalse(exists(it)) }
    }

    @Test
    fun moneyFlagShowsPointsAsCurrency() {
        FeatureFlags.updateFeatures(context, JSONObject("""{"money": {"is_enabled": true}}"""))
        dropFeatureCache()
        consent()
        showHex()
        // 1234 points show as 12.34 in the default locale's currency, so points count as
        // hundredths.
        rule.onNodeWithText(NumberFormat.getCurrencyInstance().format(12.34)).assertExists()
        assertFalse(exists("1234"))
    }

    @Test
    fun tutorialOnceDismissedStaysHidden() {
        consent()
        showHex()
        rule.waitUntil(5_000) { exists(tutorial) }

        // shown for ten seconds, then dismissed through the tutorial_visibility preference
        rule.mainClock.advanceTimeBy(11_000)
        rule.waitUntil(5_000) { !exists(tutorial) }

        // Removing and re-adding HexLayout starts it fresh. The tutorial still stays away because
        // the dismissal is stored rather than held in the composition.
        shown = false
        rule.waitForIdle()
        shown = true
        rule.waitForIdle()
        rule.mainClock.advanceTimeBy(4_000)
        rule.waitForIdle()
        // After another 4000 ms the tutorial has still not come back.
        assertFalse(exists(tutorial))
        rule.onNodeWithText("1234").assertExists()
    }

    @Test
    fun aGainShowsAsPendingDeltaAndANewMilestoneOpensTheSheet() {
        consent()
        showHex()
        rule.onNodeWithText(defaultSteps[0]).assertIsNotDisplayed()

        // the gain counts only up to the milestone's need: 1234 -> 9000 with a need of 5000 is +3766
        user = User(id = 7, points = 9000, cap = 5000, unlocked = 2)
        // Waits for the recomposition driven by the new user value.
        rule.waitUntil(5_000) { exists("3766") }
        // A gain alone does not open the milestone sheet.
        rule.onNodeWithText(defaultSteps[0]).assertIsNotDisplayed()

        // Raising unlocked from 2 to 3 opens the sheet for Milestone 4.
        user = User(id = 7, points = 9000, cap = 5000, unlocked = 3)
        rule.waitForIdle()
        rule.onNodeWithText("Milestone 4").assertIsDisplayed()
    }
}
