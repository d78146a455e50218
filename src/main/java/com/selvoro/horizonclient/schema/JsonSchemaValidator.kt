/*
 * Checks a property map against JSON schema text and returns the result as a report rather than
 * throwing on violations. The schema is parsed, loaded with an extra numeric-string format
 * validator and then applied to the properties; malformed schema JSON still raises JSONException.
 */
package com.selvoro.horizonclient.schema

import org.everit.json.schema.ValidationException
import org.everit.json.schema.loader.SchemaLoader
import org.json.JSONException
import org.json.JSONObject
import app.validation.NumericStringValidator

class JsonSchemaValidator : SchemaValidator {

    @Throws(JSONException::class)
    override fun validate(schema: String, properties: Map<String, Any?>): ValidationReport {
        val json = JSONObject(schema)
        json.remove("version") // it is not a json-schema field
        val jsonSchema = SchemaLoader.builder()
            .schemaJson(json)
            .addFormatValidator(NumericStringValidator())
            .build()
            .load()
            .build()
        val jsonObject = JSONObject(properties)

        var isValid = true
        var errorMessages = listOf<String>()

        try {
            jsonSchema.validate(jsonObject)
        } catch (validationException: ValidationException) {
            isValid = false
            // allMessages includes the messages of nested violations, so one report can list
            // several failures.
            errorMessages = validationException.allMessages
        }
        return ValidationReport(isValid, errorMessages)
    }
}
