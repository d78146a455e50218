/*
 * Identifies a castable device by an id and a display name.
 */
package app.cast2

interface CastDevice2 {
    val id: String
    val name: String
}
