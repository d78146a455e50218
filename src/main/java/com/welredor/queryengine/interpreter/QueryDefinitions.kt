/*
 * Holds a query set: named function-call queries plus lookup lists. ahoCorasickLookup and
 * subexpressionsLookup may be missing and then default to null.
 */
package com.welredor.queryengine.interpreter

import kotlinx.serialization.Serializable

@Serializable
public data class QueryDefinitions(
    val queries: Map<String, QJson.FunctionCall>,
    val literalsLookup: List<String>,
    val eventsLookup: List<String>,
    val propertiesLookup: List<List<String>>,
    val ahoCorasickLookup: List<List<Map<String, Int>>>? = null,
    val eventSegments: Map<String, List<String>>,
    val stateSyncReplays: List<String>,
    val subexpressionsLookup: List<QJson>? = null,
)
