/*
 * Adds chainable helpers to OkHttp's Request.Builder: a JSON or form POST body, a User-agent
 * header, a URL with query parameters, and headers and cookies from maps. Each helper returns the
 * builder, so calls can be chained in any order before build().
 */
package com.selvoro.video.player.internal

import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()

internal fun Request.Builder.postJson(json: String): Request.Builder =
    post(json.toRequestBody(JSON_MEDIA_TYPE))

internal fun Request.Builder.setUserAgent(userAgent: String): Request.Builder =
    this.addHeader("User-agent", userAgent)

/**
 * toHttpUrl throws IllegalArgumentException for a malformed url; the params are appended after any
 * query the url already has.
 */
internal fun Request.Builder.setUrlWithParams(url: String, params: Map<String, String>): Request.Builder =
    url.toHttpUrl()
        .newBuilder()
        .apply {
            params.forEach { (key, value) -> addQueryParameter(key, value) }
        }
        .build()
        .let { this.url(it) }

/**
 * addHeader keeps existing values, so a name repeated across calls produces several headers.
 */
internal fun Request.Builder.addHeaders(headers: Map<String, String>): Request.Builder =
    headers.entries.fold(this) { builder, (key, value) -> builder.addHeader(key, value) }

/**
 * Each entry becomes its own Cookie header, for example "a=1" and "b=2", and values are not
 * encoded.
 */
internal fun Request.Builder.addCookies(cookies: Map<String, String>): Request.Builder =
    cookies.entries.fold(this) { builder, (key, value) -> builder.addHeader("Cookie", "$key=$value") }

internal fun Request.Builder.postForm(params: Map<String, String>): Request.Builder =
    post(FormBody.Builder()
        .apply {
            params.forEach { (key, value) -> add(key, value) }
        }
        .build()
    )
