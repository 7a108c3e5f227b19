package app.state2

import androidx.compose.runtime.Composable
import com.brinetia.hex.model.models.User
import com.brinetia.hex.view.activity.HexActivity
import app.milestone.HexLayout
import app.theme.style.UiTheme

/**
 * Themed HexLayout showing the user, with the sticker scale and image URL from imageViewModel.
 */
@Composable
internal fun HexUserScaffold(user: User, activity: HexActivity) {
    UiTheme.Content {
        // Once the terms sheet is done, the activity view model starts the session.
        HexLayout(
            user,
            activity.imageViewModel.getScale(),
            activity.imageViewModel.getImageUrl()
        ) { activity.viewModel.startSession(activity) }
    }
}
