package app.progress

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ProgressStickerLambda(
    private val text: String,
    private val leftMargin: Float,
    private val topMargin: Float,
    private val rightMargin: Float,
    private val bottomMargin: Float,
    private val resize: Boolean,
    private val modifier: Modifier,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The force argument is ignored. Bit 1 is set on the captured flags so the logo always
     * recomposes when this is called.
     */
    override fun invoke(composer: Composer, force: Int) {
        ProgressStickerLogo(
            text = text,
            leftMargin = leftMargin,
            topMargin = topMargin,
            rightMargin = rightMargin,
            bottomMargin = bottomMargin,
            resize = resize,
            modifier = modifier,
            composer = composer,
            changed = changed or 1
        )
    }
}
