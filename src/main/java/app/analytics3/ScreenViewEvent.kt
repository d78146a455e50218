/*
 * Screen-view analytics event, keyed by operation. Its eventType "screenview" tells it apart from
 * its siblings.
 */
package app.analytics3

class ScreenViewEvent(
    val operation: String
) : BaseEvent() {
    override val sdkName: String
        get() = "obderix-sdk"
    override val eventName: String
        get() = "obderix-connect-operation"
    override val version: String
        get() = "1.0"
    val eventType: String = "screenview"
}
