/*
 * Shows the PrivacyPolicy composable in a bare ComponentActivity and clicks its text. It then
 * checks, through the Robolectric shadow, that a VIEW intent for the privacy address was started.
 */
package view.compose.shared

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun tappingThePolicyOpensThePrivacyUrl() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PrivacyPolicy() }
        // onNodeWithText fails unless exactly one node matches this text.
        rule.onNodeWithText("Privacy policy").performClick()
        // This is null if nothing was started, and the reads below then fail with a
        // NullPointerException.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://brinetia.example/privacy", started.dataString)
    }
}
