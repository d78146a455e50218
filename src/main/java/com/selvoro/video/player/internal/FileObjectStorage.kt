/*
 * Persists a single value of type T in an app-private file using Java object serialization, and
 * runs each operation on Dispatchers.Default. Each public method passes straight through to a
 * private helper that does the file work.
 */
package com.selvoro.video.player.internal

import android.content.Context
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal open class FileObjectStorage<T>(
    val context: Context,
    private val fileName: String
) : AsyncStorage<T> {

    override suspend fun save(data: T) {
        saveToFile(data)
    }

    override suspend fun load(): T? {
        return loadFromFile()
    }

    override suspend fun delete(): Boolean {
        return deleteFile()
    }

    /**
     * The file I/O runs in the context given by Dispatchers.Default.
     */
    private suspend fun saveToFile(data: T) = withContext(Dispatchers.Default) {
        // Without an append flag, MODE_PRIVATE replaces the old content, so only the latest value
        // is kept; write and serialization errors are not caught and reach the caller.
        context.openFileOutput(fileName, Context.MODE_PRIVATE).use { raw ->
            ObjectOutputStream(raw).use { stream ->
                stream.writeUnshared(data)
            }
        }
    }

    private suspend fun loadFromFile(): T? = try {
        withContext(Dispatchers.Default) {
            context.openFileInput(fileName).use { raw ->
                ObjectInputStream(raw).use {
                    @Suppress("UNCHECKED_CAST")
                    it.readUnshared() as T
                }
            }
        }
    } catch (e: Exception) {
        // A missing file or any failure while opening or reading ends here and yields null.
        null
    }

    private suspend fun deleteFile(): Boolean = withContext(Dispatchers.Default) {
        context.deleteFile(fileName)
    }

}
