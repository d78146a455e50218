/*
 * Contract for writing and reading a whole collection in one call.
 */
package com.selvoro.horizonclient.storage

import java.io.IOException

interface Storage<T> {
    @Throws(IOException::class)
    fun write(data: Collection<T>)

    @Throws(IOException::class, ClassNotFoundException::class)
    fun read(): Collection<T>
}
