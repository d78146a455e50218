/*
 * Saves a whole collection to an app-private file named by path using Java object serialization,
 * and loads it back the same way. write replaces the file's contents. read throws
 * FileNotFoundException when nothing has been written yet.
 */
package com.selvoro.horizonclient.storage

import android.content.Context
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

internal class FileStorage<T : Any>(
    val context: Context,
    val path: String
) : Storage<T> {

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class, ClassNotFoundException::class, FileNotFoundException::class)
    override fun read(): Collection<T> {
        val raw = context.openFileInput(path)
        val data = raw.use {
            val stream = ObjectInputStream(raw)
            stream.use { stream.readObject() }
        }
        // The cast is unchecked, so elements of the wrong type fail only when they are used, not
        // here.
        return data as Collection<T>
    }

    @Throws(IOException::class)
    override fun write(data: Collection<T>) {
        val raw = context.openFileOutput(path, Context.MODE_PRIVATE)
        raw.use {
            val stream = ObjectOutputStream(raw)
            stream.use {
                stream.writeObject(data)
                stream.flush()
            }
        }
    }
}
