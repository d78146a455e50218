// Stands in for the audience SDK's page tracker o_2 (com.welredor.android, not served): a page's state and the events tracked on it.
package com.welredor.android

class o_2 internal constructor(val title: String, val properties: EventProperties) {
    enum class State { OPEN, PAUSED, CLOSED }

    var state = State.OPEN
        private set

    val events = mutableListOf<Pair<String, EventProperties>>()

    fun close() {
        state = State.CLOSED
    }

    fun pause() {
        if (state == State.OPEN) state = State.PAUSED
    }

    fun resume() {
        if (state == State.PAUSED) state = State.OPEN
    }

    fun p(name: String, properties: EventProperties) {
        events.add(name to properties)
    }
}
