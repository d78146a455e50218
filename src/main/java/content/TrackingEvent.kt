/*
 * Abstract base holding category, action and label text; reading any of them before it is assigned
 * throws.
 */
package content

abstract class TrackingEvent {
    lateinit var category: String
    lateinit var action: String
    lateinit var label: String
}
