/*
 * Opens WebViewFragment in a fresh MainActivity by navigating its nav host to navigation_webview
 * with a "url" argument. It then drives the WebView's client through Robolectric's shadow for a
 * page load, a share, a connection error with retry, and a link that opens a recipe. awaitLoad
 * polls lastLoadedUrl for up to 10 seconds, since the page has not finished loading when
 * navigation returns. Expected addresses are the page with "?&channel=webview" appended, passed
 * through ServerSettings.resolve.
 */
package com.selvoro.receitasmobile.ui.webview

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.core.ServerSettings
import com.selvoro.receitasmobile.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import standin.StandInServer
import standin.StandIns
import java.net.URL

/** The WebView destination: the page comes from the stand-in site, and share sends its address. */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {

    /**
     * The https address of the page, and also the text the share intent must carry.
     */
    private val page = "https://www.cookbook.example/sobre"

    @Before
    fun setUp() {
        StandIns.startAll()
    }

    @After
    fun tearDown() = StandInServer.stop()

    @Test
    fun `the web page destination loads the stand-in's page and shares it`() {
        // The page is opened by its http address, while the load and the share are checked against
        // the https one, so the scheme must be upgraded along the way.
        val fragment = openPage(page.replace("https:", "http:"))
        val activity = fragment.requireActivity()
        val webView = fragment.requireView().findViewById<WebView>(R.id.web_view)!!

        val loaded = shadowOf(webView).lastLoadedUrl
        assertEquals(ServerSettings.resolve("$page?&channel=webview"), loaded)
        // Fetches the loaded address for real; the page served there must contain "Sobre o app".
        assertTrue(URL(loaded).readText().contains("Sobre o app"))
        // Fires the committed-visible callback and idles, after which the WebView must be visible.
        shadowOf(webView).webViewClient.onPageCommitVisible(webView, loaded)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, webView.visibility)

        // Share is triggered through onOptionsItemSelected with a RoboMenuItem, with no menu
        // inflated, and must start a chooser wrapping an ACTION_SEND that carries the page
        // address.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_share))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(page, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun `without a connection the page shows the error card, whose retry loads it again`() {
        val fragment = openPage(page)
        val webView = fragment.requireView().findViewById<WebView>(R.id.web_view)!!
        webView.loadUrl("about:blank") // the load that fails
        // A main-frame request failing with ERROR_CONNECT must hide the WebView and show the error
        // card.
        shadowOf(webView).webViewClient.onReceivedError(webView, object : WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(page)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_CONNECT
            override fun getDescription() = "net::ERR_INTERNET_DISCONNECTED"
        })
        shadowOf(Looper.getMainLooper()).idle()
        val card = fragment.requireView().findViewById<View>(R.id.error_layout_btn_retry)
        assertEquals(View.GONE, webView.visibility)
        assertTrue(card.isShown)

        // Retry must load the same resolved address again; awaitLoad waits for that exact URL
        // before the check.
        card.performClick()
        awaitLoad(webView, ServerSettings.resolve("$page?&channel=webview"))
        assertEquals(ServerSettings.resolve("$page?&channel=webview"), shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun `a link opens its recipe once, and back returns to the page`() {
        val fragment = openPage(page)
        val navController = (fragment.requireParentFragment() as NavHostFragment).navController
        val webView = fragment.requireView().findViewById<WebView>(R.id.web_view)!!
        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://www.cookbook.example/bolo")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_recipes_details_fragment, navController.currentDestination?.id)

        // Popping back lands on navigation_webview, which shows that the link pushed the details
        // screen on top of the page.
        navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_webview, navController.currentDestination?.id)
    }

    private fun openPage(url: String): WebViewFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container_view) as NavHostFragment
        host.navController.navigate(R.id.navigation_webview, bundleOf("url" to url))
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = host.childFragmentManager.primaryNavigationFragment as WebViewFragment
        // A null url waits for whichever address loads first.
        awaitLoad(fragment.requireView().findViewById<WebView>(R.id.web_view)!!, null)
        return fragment
    }

    private fun awaitLoad(webView: WebView, url: String?) {
        val deadline = System.currentTimeMillis() + 10_000
        // Loops while nothing has loaded or, when url is given, a different address was loaded
        // last; at the deadline it returns without failing and leaves the caller's assertions to
        // report it.
        while (shadowOf(webView).lastLoadedUrl.let { it == null || (url != null && it != url) } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
