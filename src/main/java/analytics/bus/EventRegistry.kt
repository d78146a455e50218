/*
 * Declares how callbacks are tied to analytics event values, one method per event kind, so that a
 * dispatch of an equal value through the sink side can reach them.
 */
package analytics.bus

import app.result.FailureResult
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.HitEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType

interface EventRegistry {
    fun addScreenViewListener(screenView: ScreenViewEventType, callback: (ScreenViewEventType) -> Unit)

    fun addHitListener(hit: HitEventType, callback: (HitEventType) -> Unit)

    /**
     * The callback receives the dispatched FailureResult rather than the ErrorEventType used as
     * its key.
     */
    fun addErrorListener(error: ErrorEventType, callback: (FailureResult) -> Unit)

    fun addSuccessListener(success: SuccessEventType, callback: (SuccessEventType) -> Unit)

    fun addOperationListener(operation: OperationEventType, callback: (OperationEventType) -> Unit)
}
