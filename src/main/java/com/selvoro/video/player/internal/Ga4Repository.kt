/*
 * Queues GA4 events as JSON strings in storage, stamping each with the save time, the API secret
 * and the Firebase app id. loadEvents drains the store and returns only events at most four hours
 * old, with those stamps removed again. A shared mutex stops a save and a load-and-delete from
 * running at the same time.
 */
package com.selvoro.video.player.internal

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * This repository stores GA4 [JSONObject] event data.
 */
internal class Ga4Repository(
	context: Context,
	private val clock: () -> Long = System::currentTimeMillis,
	private val storage: AsyncStorage<List<String>> = FileObjectStorage(context, "ga4-event-data.bin")
) {

	private val mutex = Mutex()

	data class GA4Event(
		val apiSecret: String,
		val firebaseAppId: String,
		val eventData: JSONObject
	)

	suspend fun saveEvent(
		apiSecret: String,
		firebaseAppId: String,
		eventData: JSONObject
	): Unit = mutex.withLock {
		val current = storage.load() as MutableList<String>? ?: mutableListOf()
		eventData.put("et", clock().toString())
		eventData.put("api_secret", apiSecret)
		eventData.put("firebase_app_id", firebaseAppId)
		current.add(eventData.toString())
		storage.save(current.toMutableList())
	}

	suspend fun loadEvents(): List<GA4Event> = mutex.withLock {
		val events = storage.load()
		// Storage is cleared before filtering, so expired events are discarded for good rather
		// than kept for a later load.
		storage.delete()
		events?.asSequence()?.map { JSONObject(it) }
			?.filter(::isDataNotExpired)
			?.map {
				GA4Event(
					apiSecret = it.getString("api_secret"),
					firebaseAppId = it.getString("firebase_app_id"),
					eventData = it
				)
			}?.onEach {
				it.eventData.remove("et")
				it.eventData.remove("api_secret")
				it.eventData.remove("firebase_app_id")
			}?.toList() ?: emptyList()
	}

	private fun isDataNotExpired(eventData: JSONObject): Boolean {
		val et = eventData.optString("et")?.toLong()
		return if (et != null) {
			// An event saved at 1,000,000 ms is kept when loaded at 15,400,000, exactly four hours
			// later, and dropped one millisecond after that.
			clock() - et <= TimeUnit.HOURS.toMillis(4)
		} else
			false
	}
}
