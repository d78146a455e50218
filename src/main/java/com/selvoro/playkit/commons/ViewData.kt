package com.selvoro.playkit.commons

/**
 * Wrapper that encapsulates data, a status and an optional error.
 */
class ViewData<out D>(val status: Status, val data: D? = null, val error: Throwable? = null) {

    /**
     * Nothing ties data or error to a particular status.
     */
    enum class Status {
        LOADING,
        SUCCESS,
        COMPLETE,
        ERROR
    }
}
