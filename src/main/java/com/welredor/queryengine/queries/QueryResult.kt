/*
 * Serializable wrapper that holds a single boolean query outcome.
 */
package com.welredor.queryengine.queries

import kotlinx.serialization.Serializable

@Serializable
data class QueryResult(val result: Boolean)
