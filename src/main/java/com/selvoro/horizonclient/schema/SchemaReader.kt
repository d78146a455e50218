/*
 * Looks up schema text by schema id and version and throws when it is absent.
 */
package com.selvoro.horizonclient.schema

import org.json.JSONException

internal interface SchemaReader {

    @Throws(SchemaNotFoundException::class, JSONException::class)
    fun getSchema(schemaId: String, schemaVersion: String): String
}
