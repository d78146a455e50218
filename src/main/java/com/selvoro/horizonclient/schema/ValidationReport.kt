/*
 * Outcome of a schema check: whether it passed and the violation messages.
 */
package com.selvoro.horizonclient.schema

data class ValidationReport(
    val isValid: Boolean,
    val errors: List<String>
)
