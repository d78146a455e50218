/*
 * Gives PlaybackListener a second name; both denote one type.
 */
package app.cast2

typealias PlayerEventListener = PlaybackListener
