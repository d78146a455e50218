package com.selvoro.receitasmobile.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.recipedetails.binding.MainActivityBinding
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.core.extensions.isVideoDeeplinkAppUrl

/**
 * The main screens under a bottom navigation of five tabs; a "deeplink" extra opens its screen.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: MainActivityBinding

    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container_view) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A tab opens the destination of its id; a tab whose screen is not in the graph stays unselected.
        binding.activityMainBottomNavigationView.setOnItemSelectedListener { item ->
            navController.graph.findNode(item.itemId)?.let { navController.navigate(item.itemId) } != null
        }
        if (savedInstanceState == null) intent.getStringExtra("deeplink")?.let(::openDeeplink)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getStringExtra("deeplink")?.let(::openDeeplink)
    }

    /** A video plays in VideoActivity; anything else opens the destination whose deep link matches. */
    private fun openDeeplink(deeplink: String) {
        val uri = Uri.parse(deeplink)
        if (deeplink.isVideoDeeplinkAppUrl()) {
            startActivity(
                Intent().setClassName(this, VIDEO_ACTIVITY)
                    .putExtra("id", uri.lastPathSegment)
                    .putExtra("title", uri.getQueryParameter("title"))
                    .putExtra("thumb", uri.getQueryParameter("thumb"))
            )
        } else if (navController.graph.hasDeepLink(uri)) {
            navController.navigate(uri)
        }
    }

    companion object {
        private const val VIDEO_ACTIVITY = "com.selvoro.receitasmobile.video.VideoActivity"
    }
}
