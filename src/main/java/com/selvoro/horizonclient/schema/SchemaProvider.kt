/*
 * Serves schema text by id and version from an in-memory JSON object that is first loaded from
 * local storage and then refreshed from the remote schemas host. Construction reads the stored
 * copy and tells the flow listener whether any schemas were found. It then starts a background
 * download that retries after a delay until it succeeds. A successful download replaces the shared
 * schemas object, saves it to storage and calls onCancel on the listener.
 */
package com.selvoro.horizonclient.schema

import app.events.callbacks.FlowErrorListener
import com.selvoro.horizonclient.network.BadResponseCodeException
import com.selvoro.horizonclient.storage.Storage
import app.horizon.config.HorizonConfig
import com.selvoro.receitasmobile.core.ServerSettings
import horizon.exception.SchemaRetrievalException
import http.HttpClient
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.json.JSONException
import org.json.JSONObject

internal class SchemaProvider(
    private val storage: Storage<String>,
    private val restClient: HttpClient,
    private val horizonConfig: HorizonConfig,
    private val logger: Logger?,
    private var clientStateCallback: FlowErrorListener?
) : SchemaReader {

    /**
     * Keyed by "id-version". Recovery and each successful download replace the whole object, and a
     * download can do so on an IO thread while getSchema reads it.
     */
    private var schemas = JSONObject()

    init {
        recoverSchemaFile()
        scheduleRetry()
    }

    @Throws(SchemaNotFoundException::class, JSONException::class)
    override fun getSchema(schemaId: String, schemaVersion: String): String {
        // For example, id order and version 2 look up the key order-2.
        val signature = "$schemaId-$schemaVersion"
        return if (schemas.has(signature)) schemas.getJSONObject(signature).toString()
        else throw SchemaNotFoundException(schemaId, schemaVersion)
    }

    private fun recoverSchemaFile() {
        try {
            val data = storage.read()
            // Only the first stored entry is used, matching the single-element list that a
            // download writes.
            schemas = if (data.isNotEmpty()) JSONObject(data.first()) else JSONObject()
            if (schemas.length() == 0) {
                clientStateCallback?.onError(SchemaRetrievalException())
            } else {
                clientStateCallback?.onCancel()
            }
        } catch (throwable: Throwable) {
            logger?.warn("SchemaProvider", "could not recover schema file ${throwable.message}.")
            clientStateCallback?.onError(SchemaRetrievalException())
        }
    }

    private fun scheduleRetry() {
        GlobalScope.launch(Dispatchers.Unconfined) {
            val newSchemas = withContext(Dispatchers.IO) {
                downloadSchemas()
            }
            if (newSchemas != null) clientStateCallback?.onCancel()
            else {
                // A failed download leaves the earlier schemas in place, and the relaunch repeats
                // this loop until a download returns a non-null result.
                delay(HorizonConfig.requestTimeoutMillis)
                scheduleRetry()
            }
        }
    }

    private fun downloadSchemas(): JSONObject? {
        return try {
            val url = URL(ServerSettings.resolve("${horizonConfig.environment.horizonSchemasHost}/${HorizonConfig.schemasPath}"))
            val response = restClient.get(url)
            // Codes below 300 are accepted. Any other code is thrown, logged by the catch below
            // and turned into null.
            if (response.code < 300) {
                schemas = JSONObject(response.body)
                storage.write(listOf(schemas.toString()))
                logger?.info(
                    "SchemaProvider",
                    "Successfully updated schemas to the most recent version."
                )
                schemas
            } else throw BadResponseCodeException(response.code)
        } catch (exception: Exception) {
            logger?.error("SchemaProvider", "could not download schemas. ${exception.message}.", exception)
            null
        }
    }
}
