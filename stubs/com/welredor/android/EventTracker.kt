// Stands in for the audience SDK's event tracker and event kinds (com.welredor.android, not served).
package com.welredor.android

enum class EventType { SERVER_SIDE }

interface b_2 {
    fun track(name: String, properties: EventProperties, clientContext: EventProperties?, viewId: String?, type: EventType)
}
