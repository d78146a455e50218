package com.selvoro.obderix.connect.oauth.networking.oauth

import okhttp3.Request
import okhttp3.Response

/** Sends a request to the sign-in service's OAuth endpoints. */
interface OAuthRequestService {
    fun execute(request: Request, callback: (Result<Response>) -> Unit)
}
