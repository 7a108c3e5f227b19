package app.state2

import androidx.compose.runtime.Composable
import com.brinetia.hex.model.models.User
import com.brinetia.hex.view.activity.HexActivity
import app.milestone.HexLayout
import app.theme.style.UiTheme

/**
 * Themed layout showing the user with the settings pair and title.
 */
@Composable
internal fun HexUserScaffold(user: User, activity: HexActivity) {
    UiTheme.Content {
        // The trailing lambda forwards clicks to the activity view model.
        HexLayout(
            user,
            activity.imageViewModel.getScale(),
            activity.imageViewModel.getImageUrl()
        ) { activity.viewModel.startSession(activity) }
    }
}
