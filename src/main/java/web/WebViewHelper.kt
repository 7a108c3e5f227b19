package web

import android.annotation.SuppressLint
import android.webkit.WebView

object WebViewHelper {
    /**
     * Link checks follow the redirects of the page, which may run script, so JavaScript and DOM
     * storage are on.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun configure(webView: WebView): WebView = webView.apply {
        // Both settings are applied to the WebView passed in, which is returned for chaining.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
