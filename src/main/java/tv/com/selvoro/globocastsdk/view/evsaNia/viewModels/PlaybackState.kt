/*
 * Lists three playback states: ON, OFF and LOADING.
 */
package tv.com.selvoro.globocastsdk.view.evsaNia.viewModels

enum class PlaybackState { ON, OFF, LOADING }
