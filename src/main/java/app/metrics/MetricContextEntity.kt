/*
 * Value record of event and segment counts plus a referrer; id defaults to 0.
 */
package app.metrics

data class MetricContextEntity(
        val id: Long = 0,
        val eventCount: Int,
        val segmentCount: Int,
        val referrer: String
)
