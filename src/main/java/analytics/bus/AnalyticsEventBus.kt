/*
 * Routes analytics events to callbacks by event key. Each event kind has its own map from the
 * event's string value to a list of callbacks. A dispatch looks up the list for the incoming value
 * and runs every callback in registration order; it does nothing when no listener was added for
 * that value. Callbacks must therefore be registered before the matching dispatch. The companion
 * hands out one shared instance as both sink and registry.
 */
package analytics.bus

import app.result.FailureResult
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.HitEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType

class AnalyticsEventBus: EventSink, EventRegistry {
    /**
     * Lists are created on first registration, and nothing in this class removes a list or a
     * callback.
     */
    private var screenViewListeners: MutableMap<String, MutableList<(ScreenViewEventType) -> Unit>> = mutableMapOf()
    private var hitListeners: MutableMap<String, MutableList<(HitEventType) -> Unit>> = mutableMapOf()
    private var errorListeners: MutableMap<String, MutableList<(FailureResult) -> Unit>> = mutableMapOf()
    private var successListeners: MutableMap<String, MutableList<(SuccessEventType) -> Unit>> = mutableMapOf()
    private var operationListeners: MutableMap<String, MutableList<(OperationEventType) -> Unit>> = mutableMapOf()

    override fun dispatchScreenView(screenView: ScreenViewEventType) {
        screenViewListeners[screenView.value]?.forEach { it(screenView) }
    }

    override fun dispatchHit(hit: HitEventType) {
        hitListeners[hit.value]?.forEach { it(hit) }
    }

    /**
     * The key here is the FailureResult's getValue(), while addErrorListener keys by
     * ErrorEventType.value, so error callbacks run only when the two strings match.
     */
    override fun dispatchError(error: FailureResult) {
        errorListeners[error.getValue()]?.forEach { it(error) }
    }

    override fun dispatchSuccess(success: SuccessEventType) {
        successListeners[success.value]?.forEach { it(success) }
    }

    override fun dispatchOperation(operation: OperationEventType) {
        operationListeners[operation.value]?.forEach { it(operation) }
    }

    override fun addScreenViewListener(
        screenView: ScreenViewEventType,
        callback: (ScreenViewEventType) -> Unit
    ) {
        // Creates the list on the first registration for a key so the add below has a target;
        // registering the same callback twice appends it twice, and it then runs twice per
        // dispatch.
        if (screenViewListeners[screenView.value] == null) {
            screenViewListeners[screenView.value] = mutableListOf()
        }

        screenViewListeners[screenView.value]?.add(callback)
    }

    override fun addHitListener(hit: HitEventType, callback: (HitEventType) -> Unit) {
        if (hitListeners[hit.value] == null) {
            hitListeners[hit.value] = mutableListOf()
        }

        hitListeners[hit.value]?.add(callback)
    }

    override fun addErrorListener(error: ErrorEventType, callback: (FailureResult) -> Unit) {
        if (errorListeners[error.value] == null) {
            errorListeners[error.value] = mutableListOf()
        }

        errorListeners[error.value]?.add(callback)
    }

    override fun addSuccessListener(success: SuccessEventType, callback: (SuccessEventType) -> Unit) {
        if (successListeners[success.value] == null) {
            successListeners[success.value] = mutableListOf()
        }

        successListeners[success.value]?.add(callback)
    }

    override fun addOperationListener(operation: OperationEventType, callback: (OperationEventType) -> Unit) {
        if (operationListeners[operation.value] == null) {
            operationListeners[operation.value] = mutableListOf()
        }

        operationListeners[operation.value]?.add(callback)
    }

    companion object {
        /**
         * Exposes the shared instance as a static field for Java callers; instance() and
         * getInstance() return that same object.
         */
        @JvmField
        val instance = AnalyticsEventBus()

        fun instance() = instance

        fun getInstance() = instance

        /**
         * Both start as the shared instance; reassigning them redirects code that goes through
         * these properties, while instance itself stays unchanged.
         */
        var sink: EventSink = instance
        var registry: EventRegistry = instance
    }
}
