/*
 * Holds the arguments for ProgressSticker and composes it when invoked, passing each argument on
 * under the same name.
 */
package app.progress

import androidx.compose.runtime.Composable
import com.brinetia.hex.model.models.User

class StickerPairLambda(
    private val user: User,
    private val offset: Int,
    private val initialPosition: Pair<Number, Number>,
    private val logoUrl: String,
    private val onClick: () -> Unit,
) {

    /**
     * The initial position is passed on unchanged.
     */
    @Composable
    operator fun invoke() {
        // All inputs are vals fixed at construction, so different arguments need a new instance.
        ProgressSticker(
            user = user,
            offset = offset,
            initialPosition = initialPosition,
            logoUrl = logoUrl,
            onClick = onClick,
        )
    }
}
