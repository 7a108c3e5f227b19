/*
 * Reads remote feature flags and their parameters as Context extensions for onboarding, the
 * milestone bottom sheet and money. It also builds the list of redeem steps shown in the milestone
 * sheet.
 */
package app.ui.sheets

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import app.text.spans.StringResolver
import app.text.spans.asAnnotatedString
import com.brinetia.hex.R
import feature.FeatureFlags

fun Context.isMinimalOnboarding(): Boolean {
    return FeatureFlags.isEnabled(this, "minimal_onboarding")
}

fun Context.isOnboardingPromptDisabled(): Boolean {
    // Reads the boolean no_prompt parameter of onboarding_params, not whether that feature is
    // enabled.
    return FeatureFlags.getFeature(this, "onboarding_params").getBooleanParam("no_prompt")
}

fun Context.isMilestoneMinimal(): Boolean {
    return FeatureFlags.getFeature(this, "milestone_bottomsheet").getBooleanParam("is_minimal")
}

@Composable
fun Context.getRedeemSteps(): List<AnnotatedString> {
    // Each remote step string is shown as it is, wrapped as an AnnotatedString.
    val remote = FeatureFlags.getFeature(this, "milestone_bottomsheet").getStringSetFromListParam("redeem_steps").toList()

    // An empty remote list falls back to the three bundled default step strings, so the returned
    // list is never empty.
    if (remote.isEmpty()) {
        return listOf(
            StringResolver.resolve(R.string.hex_milestone_bottom_sheet_default_step1),
            StringResolver.resolve(R.string.hex_milestone_bottom_sheet_default_step2),
            StringResolver.resolve(R.string.hex_milestone_bottom_sheet_default_step3)
        )
    }
    return remote.map { it.asAnnotatedString() }
}

fun Context.isMoneyEnabled(): Boolean {
    return FeatureFlags.isEnabled(this, "money")
}
