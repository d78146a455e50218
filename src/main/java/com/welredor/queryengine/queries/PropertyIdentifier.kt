/*
 * Wraps a list of strings as one inline property identifier.
 */
package com.welredor.queryengine.queries

@JvmInline
value class PropertyIdentifier(val value: List<String>)
