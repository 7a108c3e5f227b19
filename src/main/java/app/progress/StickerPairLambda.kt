package app.progress

import androidx.compose.runtime.Composable
import com.brinetia.hex.model.models.User

class StickerPairLambda(
    private val user: User,
    private val rank: Int,
    private val pair: Pair<Number, Number>,
    private val badgeLabel: String,
    private val onClick: () -> Unit,
) {

    /**
     * The pair is passed on as the initial position unchanged.
     */
    @Composable
    operator fun invoke() {
        ProgressSticker(
            user = user,
            offset = rank,
            initialPosition = pair,
            logoUrl = badgeLabel,
            onClick = onClick,
        )
    }
}
