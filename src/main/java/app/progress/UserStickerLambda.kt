/*
 * Holds the arguments for ProgressStickerLayout and composes it when invoked.
 */
package app.progress

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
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
) {

    /**
     * Composes the layout with the held arguments, the margins taken as dp.
     */
    @Composable
    operator fun invoke() {
        // Arguments go by position: user, rank, label, the four margins as dp, then modifier.
        // Reordering them changes which parameter each one fills.
        ProgressStickerLayout(
            user,
            rank,
            label,
            leftMargin.dp,
            topMargin.dp,
            rightMargin.dp,
            bottomMargin.dp,
            modifier,
        )
    }
}
