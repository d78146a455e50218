/*
 * Base for analytics events. Each event turns itself into a property map by serializing itself to
 * JSON with Gson and parsing that back as Map<String, Any>. On any exception it logs the message
 * and returns an empty map.
 */
package app.analytics3

import app.obderix.DeviceInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import logging.Logger

@Suppress("PropertyName")
abstract class BaseEvent {
    open val sdkName = DeviceInfo.platform
    open val eventName = DeviceInfo.osVersion
    open val version = DeviceInfo.version
    val source = DeviceInfo.appId

    fun toMap(): Map<String, Any> {
        return try {
            Gson().let {
                it.fromJson(it.toJson(this), MapTypeToken().type)
            }
        } catch (e: Exception) {
            Logger.error("HorizonSchema, Error when parse properties to json map: ${e.message}")
            mapOf()
        }
    }

    private class MapTypeToken : TypeToken<Map<String, Any>>()
}
