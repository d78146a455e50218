/*
 * Appends each unsent hit to a stored list as a JSON string, and hands them all back on load,
 * emptying the storage. The mutex keeps store and load from interleaving on one instance.
 */
package com.selvoro.video.player.internal

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/** Keeps the classic GA hits that could not be sent, until they are loaded again. */
internal class GaRepository(
    context: Context,
    private val storage: AsyncStorage<List<String>> = FileObjectStorage(context, "ga-event-data.bin")
) {
    private val mutex = Mutex()

    suspend fun storeEvent(eventData: Map<String, String>): Unit = mutex.withLock {
        storage.save((storage.load() ?: emptyList()) + JSONObject(eventData).toString())
    }

    suspend fun loadEvents(): List<Map<String, String>> = mutex.withLock {
        val events = storage.load() ?: emptyList()
        // The storage is emptied on each load, so a stored hit is returned by one load only.
        storage.delete()
        // Each JSON string is read back into a map of string keys to string values.
        events.map { JSONObject(it) }.map { json -> json.keys().asSequence().associateWith { json.getString(it) } }
    }
}
