/*
 * Key-value store contract for saving, reading and wiping typed values.
 */
package com.selvoro.obderix.connect.core.statemanager

interface StateManager {

    fun <T> set(key: String, value: T?)

    fun <T> get(key: String, type: Class<T>): T?

    fun clear()
}
