/*
 * Runs GET, form POST and JSON POST requests on dispatcherProvider.io using a blocking OkHttp
 * call. Each request gets the given headers and cookies plus the fixed user agent. The response is
 * read into an HttpResponse holding the mapped status and the body text. Any Exception thrown
 * while executing the call or reading the body is rethrown as HttpException.
 */
package com.selvoro.video.player.internal

import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class OkHttpRemoteClient(
  private val okHttpClient: OkHttpClient,
  private val dispatcherProvider: DispatcherProvider,
  private val userAgent: String
) : HttpClient {
  override suspend fun post(
    url: String,
    form: Map<String, String>,
    headers: Map<String, String>,
    cookies: Map<String, String>
  ) = withContext(dispatcherProvider.io) {
    executeRequest(
      Request.Builder().url(url)
        .addHeaders(headers)
        .addCookies(cookies)
        .setUserAgent(userAgent)
        .postForm(form)
        .build()
    ).toResponseModel()
  }

  override suspend fun post(
    url: String,
    body: String,
    headers: Map<String, String>,
    cookies: Map<String, String>
  ) = withContext(dispatcherProvider.io) {
    executeRequest(
      Request.Builder()
        .url(url)
        .addHeaders(headers)
        .addCookies(cookies)
        .setUserAgent(userAgent)
        .postJson(body)
        .build()
    ).toResponseModel()
  }

  override suspend fun get(
    url: String,
    params: Map<String, String>,
    headers: Map<String, String>,
    cookies: Map<String, String>
  ) = withContext(dispatcherProvider.io) {
    executeRequest(
      Request.Builder()
        .setUrlWithParams(url, params)
        .addHeaders(headers)
        .addCookies(cookies)
        .setUserAgent(userAgent)
        .build()
    ).toResponseModel()
  }

  /**
   * Only Exception is caught, so Errors pass through unwrapped, and the mapper gets the original
   * as its argument.
   */
  private fun <T> executeSafely(exception: (Throwable) -> Exception, block: () -> T): T {
    return try {
      block()
    } catch (e: Exception) {
      throw exception(e)
    }
  }

  private fun executeRequest(request: Request): Response {
    return executeSafely(::HttpException) {
      okHttpClient.newCall(request).execute()
    }
  }

  private fun Response.toResponseModel() = executeSafely(::HttpException) {
    // The whole body is read into memory as one string, and a null body becomes an empty string,
    // so callers always get a non-null body.
    HttpResponse(ResponseStatus.fromCode(code), body?.string() ?: "")
  }
}
