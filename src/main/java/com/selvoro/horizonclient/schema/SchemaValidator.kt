/*
 * Checks a property map against schema text and reports the outcome.
 */
package com.selvoro.horizonclient.schema

import org.json.JSONException

interface SchemaValidator {
    @Throws(JSONException::class)
    fun validate(schema: String, properties: Map<String, Any?>): ValidationReport
}
