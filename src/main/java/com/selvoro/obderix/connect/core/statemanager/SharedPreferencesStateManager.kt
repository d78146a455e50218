/*
 * Persists values by key through Gson and Android SharedPreferences, with Uri and Date handled by
 * registered adapters. set serializes the value and writes it asynchronously with apply, and get
 * reads the string back and deserializes it to the requested class. Errors in either direction
 * become null rather than exceptions.
 */
package com.selvoro.obderix.connect.core.statemanager

import adapters.DateAdapter
import adapters.UriDeserializer
import adapters.UriSerializer
import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date

/**
 * Values are stored as JSON strings in the app-private "ObdeRix" preferences file.
 */
class SharedPreferencesStateManager(context: Context) : StateManager {

    private val preferences = context.getSharedPreferences(
        "ObdeRix", Context.MODE_PRIVATE
    )

    /**
     * Uri gets both a serializer and a deserializer so that values written by set can be read back
     * by get.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Uri::class.java, UriSerializer())
        .registerTypeAdapter(Uri::class.java, UriDeserializer())
        .registerTypeAdapter(Date::class.java, DateAdapter())
        .create()

    /**
     * A null value is written as Gson's "null" text, which get then reads back as null.
     */
    override fun <T> set(key: String, value: T?) {
        store(key, value)
    }

    override fun <T> get(key: String, type: Class<T>): T? {
        return load(key, type)
    }

    override fun clear() {
        // Removes every key in the preferences file, not only keys written through this class.
        preferences.edit().clear().apply()
    }

    private fun <T> String.deserialize(type: Class<T>): T? {
        return tryOrNull { gson.fromJson(this, type) }
    }

    private fun <T> load(key: String, type: Class<T>): T? {
        return preferences.getString(key, null)?.deserialize(type)
    }

    private fun <T> store(key: String, value: T?) {
        preferences.edit().putString(key, serialize(value)).apply()
    }

    private fun <T> serialize(value: T?): String? {
        return tryOrNull { gson.toJson(value) }
    }

    // Runs the action and yields null when it throws.
    private fun <T> tryOrNull(action: () -> T): T? {
        return try {
            action()
        } catch (e: Exception) {
            null
        }
    }
}
