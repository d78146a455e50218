/*
 * A Horizon error raised when an event cannot be queued, optionally wrapping its cause.
 */
package horizon.exception

class EventNotQueuedException(exception: Throwable? = null) : HorizonException("Event not queued!", exception)
