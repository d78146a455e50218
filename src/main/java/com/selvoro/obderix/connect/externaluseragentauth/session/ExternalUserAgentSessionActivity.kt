/*
 * Stands between the app and the browser. The first resume opens the session page, and a later
 * resume reports the outcome and closes the activity.
 */
package com.selvoro.obderix.connect.externaluseragentauth.session

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Opens the session page (extra "externalUserAgentSession") in the browser and reports to the
 * waiting callback: the browser's redirect to the activation address is a success, coming back
 * without it a cancel.
 */
class ExternalUserAgentSessionActivity : Activity() {

    /**
     * Saved in the instance state so that recreating the activity while the browser is up does not
     * open the page a second time.
     */
    private var browserOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        browserOpened = savedInstanceState?.getBoolean(BROWSER_OPENED) ?: false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The redirect arrives as a new intent. Storing it lets onResume read its data.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        val redirect = intent.data
        when {
            // Checked first, so a redirect counts as success even though the browser flag is
            // already set.
            redirect != null && redirect.toString().startsWith(SessionUris.getActivationUri()) -> {
                SessionCallbackHolder.takeCallback()?.onSuccess()
                finish()
            }
            !browserOpened -> try {
                // Set before starting the browser so that the resume on return is judged as a
                // success or a cancel.
                browserOpened = true
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra(SESSION_EXTRA))))
            } catch (error: ActivityNotFoundException) {
                // No installed activity can show the page.
                SessionCallbackHolder.takeCallback()?.onError(error)
                finish()
            }
            else -> {
                // Resumed after the browser without the activation redirect, so the user returned
                // some other way.
                SessionCallbackHolder.takeCallback()?.onCancel()
                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(BROWSER_OPENED, browserOpened)
    }

    private companion object {
        const val SESSION_EXTRA = "externalUserAgentSession"
        const val BROWSER_OPENED = "browserOpened"
    }
}
