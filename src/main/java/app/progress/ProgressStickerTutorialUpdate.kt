package app.progress

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ProgressStickerTutorialUpdate(
    private val height: Float,
    private val modifier: Modifier,
    private val onHeightChange: (Dp) -> Unit,
) {

    /**
     * Composes the tutorial with the current height, taken as dp, and callback.
     */
    @Composable
    operator fun invoke() {
        ProgressStickerTutorial(
            height = height.dp,
            modifier = modifier,
            onHeightChange = onHeightChange,
        )
    }
}
