package com.selvoro.receitasmobile.core.preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's stored settings: each value is kept as JSON text under its key, in one preferences
 * file. Until the Application calls initialize, preferences and gson are null.
 */
object PreferenceManager {

    enum class Key(val value: String) {
        KEY_DEFAULT_PATH_LIST_IDS_FAVORITES("default_path_list_ids_favorites"),
        KEY_HAS_NEW_FAVORITES_IN_BOOK("has_new_favorites_in_book"),
        KEY_PUSH_ENABLE("push_enable"),
        KEY_HSID("hsid")
    }

    @get:JvmName("preferencesValue")
    var preferences: SharedPreferences? = null
        private set

    @get:JvmName("gsonValue")
    var gson: Gson? = null
        private set

    fun initialize(context: Context) {
        preferences = context.getSharedPreferences("receitas_preferences", Context.MODE_PRIVATE)
        gson = Gson()
    }

    fun getPreferences(): SharedPreferences? = preferences

    fun sharedPreferences(): SharedPreferences? = preferences

    fun getGson(): Gson? = gson

    fun gson(): Gson? = gson

    /** The stored value of key, or default when none is stored. */
    inline fun <reified T> get(key: Key, default: T): T? {
        val json = preferences?.getString(key.value, null) ?: return default
        return gson?.fromJson<T>(json, object : TypeToken<T>() {}.type)
    }

    /** Stores value as JSON text under key. */
    fun <T> put(key: Key, value: T) {
        preferences?.edit()?.putString(key.value, gson?.toJson(value))?.apply()
    }
}
