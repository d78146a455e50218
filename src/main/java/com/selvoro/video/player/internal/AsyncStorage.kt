/*
 * Contract for suspending save, load and delete of one value.
 */
package com.selvoro.video.player.internal

internal interface AsyncStorage<T> {
    suspend fun save(data: T)
    suspend fun load(): T?
    suspend fun delete(): Boolean
}
