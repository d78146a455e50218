/*
 * Drives an in-app web page: configureWebView() sets up the WebView, installs a client from
 * createWebViewClient() and loads the channel-tagged URL. The client reports page state through
 * the loading and offline LiveData. Any navigation to a URL other than the initial one goes to
 * externalUrl instead of being loaded. postValue is used throughout, so values reach observers on
 * the main thread whatever thread a callback runs on.
 */
package app.webview

import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.SingleLiveEvent
import com.selvoro.receitasmobile.core.ServerSettings
import com.selvoro.receitasmobile.core.extensions.QuantityFormatter

class WebViewModel : ViewModel() {
    private val loading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Receives the formatted URLs of navigations the WebView declined, for an observer to handle.
     */
    private val externalUrl: MutableLiveData<String> = SingleLiveEvent()
    private val offline: MutableLiveData<Boolean> = MutableLiveData()

    fun getOffline(): LiveData<Boolean> {
        return offline
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun getExternalUrl(): LiveData<String> {
        return externalUrl
    }

    @Suppress("DEPRECATION")
    fun createWebViewClient(initialUrl: String?): WebViewClient {
        return object : WebViewClient() {
            /**
             * Called when the new page's content is ready to be shown; it ends loading and clears
             * any offline state.
             */
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                loading.postValue(false)
                offline.postValue(false)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loading.postValue(true)
                offline.postValue(false)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e(
                        WebViewModel::class.java.simpleName,
                        "onReceivedError(): " + error?.description + " - " + request?.url
                    )

                    // Only a lost connection sets offline; other errors are only logged, and
                    // loading keeps its current value.
                    if (error?.description == "net::ERR_INTERNET_DISCONNECTED") {
                        loading.postValue(false)
                        offline.postValue(true)
                    }
                } else {
                    Log.e(WebViewModel::class.java.simpleName, "$error - ${request?.url}")
                }
            }

            /**
             * Example: with initialUrl "/home", a link to "/help" is posted after
             * QuantityFormatter.formatUrl, and returning true stops the WebView from loading it.
             * "/home" or a null URL returns false and loads normally.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return url?.let {
                    when (it != initialUrl) {
                        true -> {
                            externalUrl.postValue(QuantityFormatter.formatUrl(it))
                            true
                        }
                        else -> false
                    }
                } ?: false
            }
        }
    }

    /**
     * Strips any existing channel parameter and appends channel=webview. Example:
     * "/p?a=1&channel=app" loses "&channel=app", keeps its "?", and becomes
     * "/p?a=1&channel=webview".
     */
    fun appendChannelParameter(url: String): String {
        var newUrl = url
        if (newUrl.contains("channel")) {
            val r = "(&)?channel=[A-Za-z0-9_-]+".toRegex()
            newUrl = r.replace(newUrl, "")
        }
        if (!newUrl.contains("?")) newUrl += "?"
        newUrl += "&channel=webview"
        return newUrl
    }

    fun prepareUrl(url: String): String {
        return appendChannelParameter(url)
    }

    fun configureWebView(url: String, webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // The client is installed before loadUrl, so callbacks for the first load already reach
        // this model.
        webView.webViewClient = createWebViewClient(url)
        webView.loadUrl(ServerSettings.resolve(prepareUrl(url)))
    }

    companion object
}
