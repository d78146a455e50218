/*
 * Builds the Horizon client and its collaborators from a context, a HorizonConfig and a
 * RoomRepository. createHorizonClient is the entry point. It assembles a schema provider, an event
 * bus, a JSON schema validator and client storage, and runs the client on an IO-dispatcher
 * coroutine scope. Network clients, repositories and buses are built fresh on each call, while the
 * metrics object is created once for the factory.
 */
package app.horizon

import android.content.Context
import app.events.callbacks.FlowErrorListener
import app.horizon.config.HorizonConfig
import com.selvoro.horizonclient.HorizonClient
import com.selvoro.horizonclient.bus.EventBus
import com.selvoro.horizonclient.schema.JsonSchemaValidator
import com.selvoro.horizonclient.schema.SchemaProvider
import com.selvoro.horizonclient.storage.EventsRepository
import com.selvoro.horizonclient.storage.FileStorage
import com.selvoro.horizonclient.ticker.AndroidTicker
import metrics.SharedMetrics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import room.RoomRepository
import okhttp3.OkHttpClient
import clientstorage.ClientStorageFactory
import http.HttpClient
import http.OkHttpClientAdapter

object HorizonClientFactory {

    /**
     * One metrics instance is shared by the event bus and the client, so their counts accumulate
     * together.
     */
    private val sharedMetrics =  SharedMetrics()

    /**
     * Each call builds its own events repository and HTTP client; only the metrics are shared.
     */
    fun createEventBus(context: Context, config: HorizonConfig, roomRepository: RoomRepository) =
        EventBus(
            AndroidTicker(),
            createEventsRepository(roomRepository),
            createNetworkClient(),
            createClientStorage(context, config),
            config,
            metrics = getSharedMetrics()
        )

    fun createClientStorage(context: Context, config: HorizonConfig) = ClientStorageFactory.create(context, config)

    fun getSharedMetrics() = sharedMetrics

    /**
     * Builds an OkHttpClient with default settings; the schema provider and the event bus each get
     * their own instance.
     */
    fun createNetworkClient(): HttpClient {
        val client = OkHttpClient.Builder()
            .build()
        return OkHttpClientAdapter(client = client)
    }

    /**
     * Schemas are kept in file storage named by HorizonConfig.horizonSchemasStorageName; the
     * fourth argument is passed as null and onReady goes straight to the provider.
     */
    internal fun createSchemaProvider(
        context: Context,
        horizonConfig: HorizonConfig,
        onReady: FlowErrorListener?
    ) = SchemaProvider(
        FileStorage(context, HorizonConfig.horizonSchemasStorageName),
        createNetworkClient(),
        horizonConfig,
        null,
        onReady
    )

    fun createSchemaRegistry() = JsonSchemaValidator()

    /**
     * createClientStorage is called separately for the event bus and for the client, so each
     * receives the result of its own ClientStorageFactory.create call.
     */
    fun createHorizonClient(
        context: Context,
        config: HorizonConfig,
        roomRepository: RoomRepository,
        onReady: FlowErrorListener?
    ) = HorizonClient(
        createSchemaProvider(context, config, onReady),
        createEventBus(context, config, roomRepository),
        createSchemaRegistry(),
        createClientStorage(context, config),
        CoroutineScope(Dispatchers.IO),
        sharedMetrics
    )

    /**
     * Caps stored events at batch size times retry count, e.g. 50 per batch and 3 retries allow
     * 150 events.
     */
    fun createEventsRepository(roomRepository: RoomRepository) = EventsRepository(
        maxEvents = HorizonConfig.maxBatchSize * HorizonConfig.maxRetries,
        roomRepository = roomRepository
    )
}
