/*
 * Tests LinkCheckViewModel.checkLink by shadowing WebView, so the test can reach the WebView that
 * checkLink loads and call its WebViewClient directly, as a page redirect would. Each check starts
 * undispatched on a main-dispatcher scope. checkLink therefore runs inline until it first
 * suspends, and its state can be read right after the call. Empty or malformed URLs must finish at
 * once without loading. A URL that loads keeps loading on until a market link is intercepted.
 */
package app.session

import android.app.Activity
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LinkCheckViewModelTest.LastWebView::class])
class LinkCheckViewModelTest {
    /** Keeps the WebView that checkLink loads, so the test can drive its client. */
    @Implements(WebView::class)
    class LastWebView : ShadowWebView() {
        /**
         * Records this shadow before loading, so the test sees whichever WebView checkLink
         * created.
         */
        @Implementation override fun loadUrl(url: String) {
            last = this
            super.loadUrl(url)
        }
        companion object { var last: LastWebView? = null }
    }

    private val context: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Reset so that a WebView from an earlier test cannot satisfy or break the assertions here.
     */
    @Before fun setUp() { LastWebView.last = null }
    /**
     * Cancels any checkLink still waiting, such as the one the market-link test leaves running.
     */
    @After fun tearDown() = scope.cancel()

    /**
     * With UNDISPATCHED, the returned Job is already complete whenever checkLink returned without
     * suspending.
     */
    private fun check(vm: LinkCheckViewModel, url: String) =
        scope.launch(start = CoroutineStart.UNDISPATCHED) { vm.checkLink(context, url) }

    @Test fun emptyAndMalformedUrlsAreRejectedWithoutLoading() {
        for (url in listOf("", "not a url")) {
            val vm = LinkCheckViewModel()
            // a URL that loads keeps checkLink waiting 5 s with loading on
            assertTrue(url, check(vm, url).isCompleted)
            assertFalse(url, vm.loading)
        }
        assertNull(LastWebView.last)
    }

    @Test fun interceptedMarketLinkClearsLoading() {
        val vm = LinkCheckViewModel()
        check(vm, "https://example.com/game")
        assertTrue(vm.loading)
        val web = LastWebView.last!!
        assertEquals("https://example.com/game", web.lastLoadedUrl)
        // Returning false lets the WebView keep loading; a plain https link leaves loading on.
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(WebView(context), "https://example.com/next"))
        assertTrue(vm.loading)
        // Another app's market link is not taken over (false) but still ends the check, which
        // clears loading.
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(WebView(context), "market://details?id=com.other.game"))
        assertFalse(vm.loading)
        // the own app's market link (package in "id") is opened in the store
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(WebView(context), "market://details?id=com.example.gameapp"))
        assertEquals("market://details?id=com.example.gameapp", shadowOf(context).nextStartedActivity.dataString)
    }
}
