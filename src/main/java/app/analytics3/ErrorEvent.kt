/*
 * Analytics event for an error string and its optional description, with a fixed SDK name, event
 * name and version.
 */
package app.analytics3

class ErrorEvent(
    val error: String,
    val errorDescription: String?
) : BaseEvent() {
    override val sdkName: String
        get() = "obderix-sdk"
    override val eventName: String
        get() = "obderix-connect-error"
    override val version: String
        get() = "1.0"
}
