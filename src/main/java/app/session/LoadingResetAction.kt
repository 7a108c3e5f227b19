package app.session

/**
 * Action that sets the loading state to false
 */
class LoadingResetAction(
    private val viewModel: LinkCheckViewModel
) : () -> Unit {
    /**
     * Passed to the WebView client so the page load can clear loading.
     */
    override fun invoke() {
        viewModel.setLoading(false)
    }
}
