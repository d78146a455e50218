package com.selvoro.obderix.connect.externaluseragentauth.session

import com.selvoro.obderix.connect.externaluseragentauth.ExternalUserAgentCallback

/** Keeps the callback of the browser session in progress until its answer comes back. */
object SessionCallbackHolder {
    private var callback: ExternalUserAgentCallback? = null

    fun setCallback(callback: ExternalUserAgentCallback) {
        this.callback = callback
    }

    /** The waiting callback, once: a second answer finds none. */
    fun takeCallback(): ExternalUserAgentCallback? = callback.also { callback = null }
}
