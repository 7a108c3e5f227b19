/*
 * Picks the sheet content on every invocation: MinimalContent when the stored context reports
 * minimal milestone mode, and MilestoneContent otherwise. Both receive the same user and dismiss
 * callback.
 */
package app.compose.milestone

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.sheets.isMilestoneMinimal
import com.brinetia.hex.model.models.User

class SheetContentLambda(
    private val context: android.content.Context,
    private val user: User,
) {
    @Composable
    operator fun ColumnScope.invoke(onDismiss: () -> Unit) {
        if (context.isMilestoneMinimal()) {
            MinimalContent(user, onDismiss)
        } else {
            MilestoneContent(user, onDismiss)
        }
    }
}
