/*
 * Intercepts WebView navigation to market: links. Both shouldOverrideUrlLoading overloads pass the
 * URI to handleMarketUri, and its return value tells the WebView whether the load was handled.
 */
package webview

import analytics.Analytics
import analytics.ErrorMapper
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.session.LoadingResetAction

class PlayStoreWebViewClient(
    private val context: Context,
    private val onPlayStore: LoadingResetAction
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) : Boolean {
        val uri = request.url
        return handleMarketUri(uri)
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String) : Boolean {
        val uri = Uri.parse(url)
        return handleMarketUri(uri)
    }

    /**
     * A non-market URI returns false and loads normally. A market URI always runs onPlayStore,
     * then opens an external viewer only for the fixed package id; for any other id it logs an
     * analytics event and still returns false.
     */
    fun handleMarketUri(uri: Uri) : Boolean {
        val isMarket = uri.scheme.equals("market")
        val packageQuery = uri.getQueryParameter("id")
        val isOwnApp = packageQuery == "com.example.gameapp"

        if (isMarket) {
            onPlayStore()
            if (isOwnApp) {
                Intent(Intent.ACTION_VIEW, uri).also { context.startActivity(it) }
                return true
            }
            Analytics(context).trackEvent(ErrorMapper.toEvent(uri.toString()))
        }
        return false
    }
}
