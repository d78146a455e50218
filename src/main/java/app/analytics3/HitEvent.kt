/*
 * Analytics event recording a hit on an operation. BaseEvent.toMap serializes its eventType as
 * "hit".
 */
package app.analytics3

class HitEvent(
    val operation: String
) : BaseEvent() {
    override val sdkName: String
        get() = "obderix-sdk"
    override val eventName: String
        get() = "obderix-connect-operation"
    override val version: String
        get() = "1.0"
    val eventType: String = "hit"
}
