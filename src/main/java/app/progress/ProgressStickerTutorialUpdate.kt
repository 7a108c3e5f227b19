package app.progress

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class ProgressStickerTutorialUpdate(
    private val width: Float,
    private val modifier: Modifier,
    private val onHeightChange: (Dp) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The force argument is ignored. Bit 1 is set on the captured flags so the layout recomposes
     * with the current width and callback.
     */
    override fun invoke(composer: Composer, force: Int) {
        ProgressStickerTutorialWithHeight(
            width = width,
            modifier = modifier,
            onHeightChange = onHeightChange,
            composer = composer,
            changed = changed or 1
        )
    }
}
