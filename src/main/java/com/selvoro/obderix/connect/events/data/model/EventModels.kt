package com.selvoro.obderix.connect.events.data.model

/** What a monitoring event is about. */
enum class MonitoringAction {
    authenticate,
    performAction
}

/** The body of one monitoring event. */
data class EventParameters(
    val rd: String,
    val action: MonitoringAction,
    val message: String,
    val product: String,
    val platform: String,
    val version: String,
    val clientId: String,
    val status: String
)

/** Whether the monitoring service wants events about this user. */
class ShouldTrackResponse(val track: Boolean)
