package app.compose.milestone

import app.session.LinkCheckViewModel

/**
 * Suspending action that passes the stored context and message to checkLink.
 */
class SuspendShowMessage(
    private val repository: LinkCheckViewModel,
    private val context: android.content.Context,
    private val message: String,
) {
    suspend operator fun invoke() {
        repository.checkLink(context, message)
    }
}
