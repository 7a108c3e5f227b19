package app.session

/**
 * Action that sets the loading state to false
 */
class LoadingResetAction(
    private val viewModel: LinkCheckViewModel
) : () -> Unit {
    /**
     * Passed to the WebView client, which calls it when the page leads to a market link.
     */
    override fun invoke() {
        viewModel.setLoading(false)
    }
}
