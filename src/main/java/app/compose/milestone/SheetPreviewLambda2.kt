/*
 * Renders MilestoneContent for a user with id 0, using the do-nothing NoOpCallback as the dismiss
 * action.
 */
package app.compose.milestone

import androidx.compose.runtime.Composable
import com.brinetia.hex.model.models.User

object SheetPreviewLambda2 {
    @Composable
    operator fun invoke() {
        MilestoneContent(
            user = User(id = 0),
            onDismiss = NoOpCallback
        )
    }
}
