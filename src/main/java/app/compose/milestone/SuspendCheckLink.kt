package app.compose.milestone

import app.session.LinkCheckViewModel

/**
 * Suspending action that passes the stored context and url to checkLink.
 */
class SuspendCheckLink(
    private val repository: LinkCheckViewModel,
    private val context: android.content.Context,
    private val url: String,
) {
    /**
     * Every call checks the link again; there is no check for a run already in progress.
     */
    suspend operator fun invoke() {
        repository.checkLink(context, url)
    }
}
