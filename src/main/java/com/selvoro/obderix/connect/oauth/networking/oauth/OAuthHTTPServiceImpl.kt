/*
 * Wraps the AsyncClient for OAuth requests, rewriting one kind of failure before the callback sees
 * it.
 */
package com.selvoro.obderix.connect.oauth.networking.oauth

import com.selvoro.obderix.connect.core.networking.error.HttpResponseException
import com.selvoro.obderix.connect.oauth.exception.InvalidGrantException
import network.AsyncClient
import okhttp3.Request
import okhttp3.Response

/** An answer 400 "invalid_grant" fails with InvalidGrantException; other failures pass unchanged. */
class OAuthHTTPServiceImpl(private val client: AsyncClient) : OAuthRequestService {
    override fun execute(request: Request, callback: (Result<Response>) -> Unit) {
        client.enqueue(request) { result ->
            val error = result.exceptionOrNull()
            // peekBody reads at most 4096 bytes without consuming the body, so the marker is found
            // only within that prefix; the new exception carries no refresh token.
            if (error is HttpResponseException && error.response.code == 400 &&
                error.response.peekBody(4096).string().contains("invalid_grant")
            ) callback(Result.failure(InvalidGrantException()))
            else callback(result)
        }
    }
}
