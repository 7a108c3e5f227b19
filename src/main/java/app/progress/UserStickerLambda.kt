package app.progress

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brinetia.hex.model.models.User

class UserStickerLambda(
    private val user: User,
    private val rank: Int,
    private val label: String,
    private val leftMargin: Float,
    private val topMargin: Float,
    private val rightMargin: Float,
    private val bottomMargin: Float,
    private val modifier: Modifier,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The force argument is ignored. Setting bit 1 on the captured change flags forces the layout
     * to recompose instead of skipping.
     */
    override fun invoke(composer: Composer, force: Int) {
        ProgressStickerLayout(
            user,
            rank,
            label,
            leftMargin,
            topMargin,
            rightMargin,
            bottomMargin,
            modifier,
            composer,
            changed or 1
        )
    }
}
