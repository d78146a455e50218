/*
 * Success analytics event for an operation. In the toMap output it is distinguished from its
 * siblings by eventType "success".
 */
package app.analytics3

class SuccessEvent(
    val operation: String
) : BaseEvent() {
    override val sdkName: String
        get() = "obderix-sdk"
    override val eventName: String
        get() = "obderix-connect-operation"
    override val version: String
        get() = "1.0"
    val eventType: String = "success"
}
