/*
 * Screen whose button sends the user to Chrome's listing in the Play store app, or to the web
 * listing if starting the store app throws ActivityNotFoundException. Views are wired in onResume,
 * so the toolbar and button listeners are reassigned each time the screen returns to the
 * foreground.
 */
package com.selvoro.obderix.connect.mobile.externaluseragentauth.exception

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.selvoro.obderix.connect.mobile.R

import androidx.appcompat.content.res.AppCompatResources

internal class UnsupportedBrowserErrorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unsupported_browser_error)

    }

    override fun onResume() {
        super.onResume()

        setupViews()
    }

    fun setupViews() {
        setupToolbar()
        findViewById<Button>(R.id.getChromeButton).setOnClickListener {
            openChromeInstall()
        }
    }

    fun setupToolbar() {
        findViewById<ImageView>(R.id.toolbar_icon).let {
            // The back arrow in the toolbar triggers the same back handling as the system back
            // action.
            val icon = AppCompatResources.getDrawable(it.context, R.drawable.ic_arrow_back)
            it.setImageDrawable(icon)
            it.setOnClickListener {
                onBackPressed()
            }
        }
    }

    fun canResolve(intent: Intent): Boolean {
        // resolveActivity returns null when no installed activity can handle the intent.
        return intent.resolveActivity(packageManager) != null
    }

    fun openChromeInstall() {
        try {
            openMarketPage()
        } catch (e: ActivityNotFoundException) { // Google Play app is not installed
            openWebStore()
        }
    }

    fun openMarketPage() {
        val uri = "market://details?id=com.android.chrome"
        openUri(uri)
    }

    fun openWebStore() {
        val uri = "https://play.google.com/store/apps/details?id=com.android.chrome"
        openUri(uri)
    }

    fun openUri(uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // When nothing resolves, the call returns quietly without starting anything.
        if (canResolve(intent)) {
            startActivity(intent)
        }
    }
}
