/*
 * Composable wrapper that renders the milestone summary for the given user's current milestone.
 */
package app.compose.milestone

import androidx.compose.runtime.Composable
import com.brinetia.hex.model.models.User

class UserMilestoneContent(private val user: User) {
    @Composable
    operator fun invoke() {
        ContentComposables.milestoneSummary(user.currentMilestone())
    }
}
