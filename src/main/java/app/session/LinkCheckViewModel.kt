/*
 * Checks a URL by loading it in a newly created WebView and waiting five seconds. The loading
 * flag, backed by Compose state, is set before the load and cleared by a LoadingResetAction given
 * to the WebView client; a flag still set after the wait is reported as a timeout.
 */
package app.session

import android.content.Context
import android.util.Patterns
import android.webkit.WebView
import analytics.Analytics
import analytics.ErrorMapper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.util.TimeUtils
import kotlinx.coroutines.delay
import web.WebViewHelper
import webview.PlayStoreWebViewClient

/**
 * ViewModel for Link Check screens
 */
class LinkCheckViewModel : ViewModel() {
    /* loading */
    private val loadingState: MutableState<Boolean> = mutableStateOf(false)

    val loading: Boolean
        get() = loadingState.value

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    /* functions */
    suspend fun checkLink(
        context: Context,
        url: String
    ) {
        Analytics(context).trackEvent(ErrorMapper.linkCheckStarted(url))

        // Empty or malformed input is logged and returns before the flag is set or a WebView is
        // created.
        if (url.isEmpty() || !Patterns.WEB_URL.matcher(url).matches()) {
            Analytics(context).trackEvent(ErrorMapper.linkInvalid(url))
            return
        }

        setLoading(true)

        val webView = WebViewHelper.configure(WebView(context))
        webView.webViewClient = PlayStoreWebViewClient(
            context,
            LoadingResetAction(this)
        )
        webView.loadUrl(url)

        // still loading after the wait means the page never led to a market link
        delay(TimeUtils.secondsToMillis(5))

        if (loading) {
            setLoading(false)
            Analytics(context).trackEvent(ErrorMapper.linkCheckTimedOut(url))
        }
        // Runs after the wait whatever the outcome, freeing this check's WebView.
        webView.destroy()
    }

}
