package com.selvoro.obderix.connect.core.networking.error

import okhttp3.Response

/** The server answered with a status outside 2xx. */
class HttpResponseException(val response: Response) : Exception("HTTP ${response.code}")

/** The request could not be built. */
class InvalidRequestException : Exception()

/** The response body could not be read as the expected type. */
class InvalidResponseBodyException(cause: Throwable? = null) : Exception(cause)

/** The server could not be reached. */
class NetworkException(cause: Throwable?) : Exception(cause)
