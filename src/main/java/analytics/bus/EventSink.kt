/*
 * Declares the emitting side of the analytics bus, with one dispatch method per event kind; in
 * AnalyticsEventBus each call runs the callbacks registered for the event's value.
 */
package analytics.bus

import app.result.FailureResult
import com.selvoro.obderix.connect.analytics.events.types.HitEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType

interface EventSink {
    fun dispatchScreenView(screenView: ScreenViewEventType)

    fun dispatchHit(hit: HitEventType)

    fun dispatchError(error: FailureResult)

    fun dispatchSuccess(success: SuccessEventType)

    fun dispatchOperation(operation: OperationEventType)
}
