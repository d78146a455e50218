/*
 * Operation analytics event. It shares its event name with its sibling events and differs from
 * them only by eventType "operation".
 */
package app.analytics3

class OperationEvent(
    val operation: String
) : BaseEvent() {
    override val sdkName: String
        get() = "obderix-sdk"
    override val eventName: String
        get() = "obderix-connect-operation"
    override val version: String
        get() = "1.0"
    val eventType: String = "operation"
}
