/*
 * Thrown by EventBus.upload when the events host answers with code 300 or more.
 */
package com.selvoro.horizonclient.network

class BadResponseCodeException(val code: Int) : Exception("Bad response code: $code")
