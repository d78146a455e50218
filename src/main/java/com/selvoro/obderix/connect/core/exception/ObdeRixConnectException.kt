package com.selvoro.obderix.connect.core.exception

/** Wraps every failure the SDK's services hand back to the app. */
class ObdeRixConnectException(cause: Throwable?) : Exception(cause)
