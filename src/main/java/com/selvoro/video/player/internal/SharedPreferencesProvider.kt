/*
 * Gives access to the library's private SharedPreferences file, named by the host app's package
 * name plus a fixed suffix.
 */
package com.selvoro.video.player.internal

import android.content.Context
import android.content.SharedPreferences
import io.meltaria.player.base.BaseObject

class SharedPreferencesProvider private constructor() {
    /**
     * Lazy, so applicationContext must be set before the first read.
     */
    private val preferencesName by lazy { "${BaseObject.applicationContext.packageName}.com.selvoro.video.player.sharedPreferences" }

    val preferences: SharedPreferences
        get() = BaseObject.applicationContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    companion object {
        val instance = SharedPreferencesProvider()
    }
}
