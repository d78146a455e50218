/*
 * Connects the analytics event bus to HorizonClient: register adds, for every constant of the five
 * event-type enums, a listener that wraps the dispatched item in the matching analytics event and
 * sends it. The stored application context is shared by all those listeners and read at send time.
 */
package analytics.bus

import android.content.Context
import app.analytics3.BaseEvent
import app.analytics3.ErrorEvent
import app.analytics3.HitEvent
import app.analytics3.OperationEvent
import app.analytics3.ScreenViewEvent
import app.analytics3.SuccessEvent
import com.selvoro.horizonclient.HorizonClient
import com.selvoro.obderix.connect.analytics.events.types.ErrorEventType
import com.selvoro.obderix.connect.analytics.events.types.HitEventType
import com.selvoro.obderix.connect.analytics.events.types.OperationEventType
import com.selvoro.obderix.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.obderix.connect.analytics.events.types.SuccessEventType

/**
 * The bus's one listener: every dispatched type becomes its analytics event and goes to Horizon.
 */
object HorizonEventListener {

    /**
     * Null until the first register call; non-null afterwards marks the listeners as added.
     */
    private var context: Context? = null

    /** Registers the listeners once; a later call only points them at its application. */
    @Synchronized
    fun register(context: Context, registry: EventRegistry = AnalyticsEventBus.registry) {
        val registered = this.context != null
        this.context = context.applicationContext
        // Returning here after updating the context keeps a repeated register from adding a second
        // listener per type, which would send each event twice.
        if (registered) return
        // Reads the context when an event is sent, not when the listener is made.
        val send = { event: BaseEvent ->
            HorizonClient.get(this.context!!).send(event.eventName, event.version, event.sdkName, "", "", event.toMap(), null, null)
        }
        ScreenViewEventType.values().forEach { type -> registry.addScreenViewListener(type) { send(ScreenViewEvent(it.value)) } }
        HitEventType.values().forEach { type -> registry.addHitListener(type) { send(HitEvent(it.value)) } }
        SuccessEventType.values().forEach { type -> registry.addSuccessListener(type) { send(SuccessEvent(it.value)) } }
        OperationEventType.values().forEach { type -> registry.addOperationListener(type) { send(OperationEvent(it.value)) } }
        ErrorEventType.values().forEach { type ->
            registry.addErrorListener(type) { send(ErrorEvent(it.getValue(), it.getError().message)) }
        }
    }
}
