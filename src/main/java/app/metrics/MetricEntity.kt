/*
 * Value record of a named numeric reading with its time, a contextId and free-form dimensions.
 */
package app.metrics

import java.util.Date

data class MetricEntity(
        val id: Long = 0,
        val name: String,
        val value: Double,
        val time: Date,
        val contextId: Long,
        val dimensions: Map<String, Any>
)
