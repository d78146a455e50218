/*
 * send wraps its arguments in an InternalEvent at once, so the action time is the call time, then
 * runs queue on the client's scope. queue validates against the schema from schemaReader, counts
 * the event in SharedMetrics and posts it to the event bus with its validity, reporting to the
 * caller's callback when the bus answers. schemasReady is written by the readiness listener and
 * read from scope coroutines, hence volatile. The companion keeps one client per application
 * Context.
 */
package com.selvoro.horizonclient

import android.content.Context
import androidx.room.Room
import app.analytics2.Event
import app.events.callbacks.FlowErrorListener
import app.horizon.HorizonClientFactory
import app.horizon.config.HorizonConfig
import clientstorage.ClientStorage
import com.selvoro.horizonclient.bus.EventBus
import com.selvoro.horizonclient.bus.EventQueueCallback
import com.selvoro.horizonclient.config.HorizonEnvironment
import com.selvoro.horizonclient.database.HorizonRoomDatabase
import com.selvoro.horizonclient.model.InternalEvent
import com.selvoro.horizonclient.schema.SchemaReader
import com.selvoro.horizonclient.schema.SchemaValidator
import horizon.exception.EventNotQueuedException
import horizon.exception.HorizonException
import horizon.exception.InvalidDataSchemaException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import metrics.SharedMetrics
import room.RoomRepository

/**
 * Sends events to Horizon: each event is checked against its schema, queued (validated or not) and
 * the validated ones are uploaded by the event bus. Unvalidated events are checked again whenever
 * the schemas are ready.
 */
class HorizonClient internal constructor(
    private val schemaReader: SchemaReader,
    private val eventBus: EventBus,
    private val validator: SchemaValidator,
    private val clientStorage: ClientStorage,
    private val scope: CoroutineScope,
    private val metrics: SharedMetrics
) {

    fun send(
        schemaId: String,
        schemaVersion: String,
        contentType: String,
        url: Any,
        referer: String,
        properties: Map<String, Any>,
        relationId: String?,
        callback: j8.HorizonCallback?
    ) {
        val event = InternalEvent(Event(schemaId, schemaVersion, contentType, url, referer, properties, relationId, null))
        scope.launch { queue(event, callback) }
    }

    @Volatile
    private var schemasReady = false

    private fun queue(event: InternalEvent, callback: j8.HorizonCallback?) {
        // Read before validation on purpose: if it is false here, a failure may only mean the
        // schema had not arrived yet, and the event may land in the unvalidated queue after
        // onSchemasReady's revalidate already emptied it, so onSuccess below revalidates again.
        val checkedWhenReady = schemasReady
        val invalid: HorizonException? = try {
            val report = validator.validate(schemaReader.getSchema(event.schemaId, event.schemaVersion), event.properties)
            if (report.isValid) null else InvalidDataSchemaException(reason = report.errors.joinToString())
        } catch (e: Exception) {
            InvalidDataSchemaException(e, e.message)
        }
        (if (invalid == null) metrics.validatedEvents else metrics.unvalidatedEvents).incrementAndGet()
        eventBus.post(event, invalid == null, object : EventQueueCallback {
            override fun onSuccess() {
                if (invalid == null) callback?.onSuccess(event) else callback?.onFailure(event, q8.HorizonError(invalid))
                // An event checked before the schemas arrived is checked again once they are here.
                if (invalid != null && !checkedWhenReady && schemasReady) revalidate()
            }

            override fun onError(message: String?) {
                // The bus could not store the event; the validation error, null for a valid event,
                // goes into EventNotQueuedException.
                callback?.onFailure(event, q8.HorizonError(EventNotQueuedException(invalid)))
            }
        })
    }

    /** Checks the unvalidated events again; those that now pass move to the validated queue. */
    private fun revalidate() {
        scope.launch {
            // Each event is queued again with no callback, so its first caller is not told twice.
            // These passes run after schemasReady is true, so they capture checkedWhenReady as
            // true and can't start yet another revalidation.
            eventBus.takeUnvalidated().forEach { queue(it, null) }
        }
    }

    internal fun onSchemasReady() {
        schemasReady = true
        revalidate()
    }

    companion object {
        private const val DATABASE_NAME = "horizon-events.db"

        /** The client of the application, made on the first call for it. */
        @Volatile
        private var client: Pair<Context, HorizonClient>? = null

        @JvmStatic
        fun get(context: Context): HorizonClient = synchronized(this) {
            val application = context.applicationContext
            client?.takeIf { it.first === application }?.second
                ?: create(application).also { client = application to it }
        }

        private fun create(context: Context): HorizonClient {
            val database = Room.databaseBuilder(context, HorizonRoomDatabase::class.java, DATABASE_NAME).build()
            val config = HorizonConfig("mobile", "receitas", HorizonEnvironment.PRODUCTION, null)
            var horizonClient: HorizonClient? = null
            // onCancel is the call this client takes as the schemas being ready; onError does
            // nothing.
            val onReady = object : FlowErrorListener {
                override fun onError(exception: HorizonException) {}

                override fun onCancel() {
                    horizonClient?.onSchemasReady()
                }
            }
            // The listener captures the variable rather than a value, so when it fires it reaches
            // the client assigned here.
            horizonClient = HorizonClientFactory.createHorizonClient(context, config, RoomRepository(database.getEventsDao()), onReady)
            return horizonClient!!
        }
    }
}
