package metrics

import java.util.concurrent.atomic.AtomicLong

/**
 * Counts of what the Horizon client did, shared by its parts.
 */
class SharedMetrics {
    val validatedEvents = AtomicLong()
    val unvalidatedEvents = AtomicLong()
    val sentEvents = AtomicLong()
    val failedDispatches = AtomicLong()
}
