/*
 * Shows a web page from the "url" argument in a WebView that WebViewModel configures. The layout
 * has a loading indicator, a lazily inflated error card for the offline state, and navigation to
 * recipe details. onViewCreated sets up the toolbar menu and observers, then loads the page; the
 * error card's retry button loads it again. Lifecycle callbacks report page start, resume, pause
 * and close to WelredorManager. They also send Tracking the time since the last onResume, tagged
 * with this instance's session id.
 */
package com.selvoro.receitasmobile.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.tracking.WelredorManager
import com.selvoro.receitasmobile.tracking.Tracking
import app.binding.ErrorCardBinding
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ad.AppShareHelper
import app.webview.WebViewModel
import webviewbinding.WebViewBinding

class WebViewFragment : Fragment() {

    private lateinit var binding: WebViewBinding
    /**
     * Null until the error stub inflates and onErrorStubInflated binds it; onCreateView resets it
     * so a new view never reuses an old card.
     */
    private var errorBinding: ErrorCardBinding? = null
    private var viewCreatedTime = 0L
    /**
     * Time of the latest onResume; onPause and onDestroy subtract it to get the duration they
     * report.
     */
    private var resumedTime = 0L

    private val webViewModel: WebViewModel by viewModel()

    private val shareHelper: AppShareHelper by inject(mode = LazyThreadSafetyMode.NONE)

    private val logTag = WebViewFragment::class.java.name
    /**
     * Created once per fragment instance and shared by the paused and destroyed events.
     */
    private var screenSessionId = UUID.randomUUID().toString()

    private val url: String
        get() = arguments?.getString("url").orEmpty().replace("http:", "https:")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        WelredorManager.getInstance().startPage(logTag)
        errorBinding = null
        binding = WebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        WelredorManager.getInstance().closePage()
        Tracking.getInstance()
            .trackScreenDestroyed(
                logTag,
                System.currentTimeMillis() - resumedTime,
                screenSessionId
            )
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home navigates up the nav graph, and share passes the converted url to the share
            // helper.
            android.R.id.home -> NavHostFragment.findNavController(this).navigateUp()
            R.id.menu_share -> shareHelper.shareText(url, requireActivity())
        }
        // The parent's result is returned even when an item above was handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        WelredorManager.getInstance().pausePage()
        Tracking.getInstance()
            .trackScreenPaused(
                logTag,
                System.currentTimeMillis() - resumedTime,
                screenSessionId
            )
    }

    override fun onResume() {
        // Recorded before super so the next pause or destroy measures from this resume.
        resumedTime = System.currentTimeMillis()
        super.onResume()
        WelredorManager.getInstance().resumePage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreatedTime = System.currentTimeMillis()
        inflateToolbarMenu()
        observeViewModels()
        loadWebView()
    }

    private fun showWebContent() {
        binding.webView.visibility = VISIBLE
        // When the card was never inflated, the ?. call leaves it untouched.
        errorBinding?.root?.visibility = GONE
    }

    private fun observeViewModels() {
        // These observers use the view lifecycle owner, so they stay active as long as the
        // fragment view does.
        webViewModel.getLoading().observe(viewLifecycleOwner) { res ->
            binding.loading.visibility = if (res) VISIBLE else GONE
            binding.webView.visibility = if (res) GONE else VISIBLE
        }

        webViewModel.getExternalUrl().observe(viewLifecycleOwner) { id ->
            val bundle = bundleOf("id" to id)
            findNavController().navigate(R.id.navigation_recipes_details_fragment, bundle)
        }

        webViewModel.getOffline().observe(viewLifecycleOwner) { isOffline ->
            when {
                isOffline == true -> setupErrorView()
                isOffline == false -> showWebContent()
            }
        }
    }

    private fun loadWebView() {
        // The url is read on an IO thread, and configureWebView then runs on the main thread,
        // where WebView calls must happen.
        CoroutineScope(Dispatchers.IO).launch {
            val actualUrl = url

            withContext(Dispatchers.Main) {
                webViewModel.configureWebView(actualUrl, binding.webView)
            }
        }
    }

    private fun inflateToolbarMenu() {
        binding.toolbarLayout.toolbar.apply {
            inflateMenu(R.menu.menu_toolbar_recipes_details)
            // Toolbar clicks go through onOptionsItemSelected, so toolbar items and the home
            // button share one handler.
            setOnMenuItemClickListener { onOptionsItemSelected(it) }
        }
    }

    private fun setupErrorView() {
        with(binding.errorStub) {
            // The listener is set on every call but only fires on the single inflation, when it
            // stores the binding.
            stub.setOnInflateListener { _, inflated ->
                onErrorStubInflated(inflated)
            }

            // A ViewStub inflates only once; later offline states reuse the stored errorBinding.
            if (errorBinding == null) {
                stub.inflate()
            }

            errorBinding!!.retryButton.setOnClickListener(::onRetryClicked)
            errorBinding!!.root.visibility = VISIBLE
            binding.webView.visibility = GONE
        }
    }

    private fun onErrorStubInflated(inflated: android.view.View?) {
        // The inflated view is assumed non-null; `!!` throws if it is null.
        errorBinding = ErrorCardBinding.bind(inflated!!)
    }

    private fun onRetryClicked(view: android.view.View) {
        // Retry runs the same load path again, and the clicked view is unused.
        loadWebView()
    }
}
