package app.progress

import androidx.compose.runtime.Composer
import com.brinetia.hex.model.models.User

class StickerPairLambda(
    private val user: User,
    private val rank: Int,
    private val pair: Pair<*, *>,
    private val badgeLabel: String,
    private val onClick: () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The pair is passed on as gameUrl unchanged. Bit 1 is set on the captured flags to force
     * recomposition.
     */
    override fun invoke(composer: Composer, force: Int) {
        ProgressSticker(
            user = user,
            rank = rank,
            gameUrl = pair,
            badgeLabel = badgeLabel,
            onClick = onClick,
            composer = composer,
            changed = changed or 1
        )
    }
}
