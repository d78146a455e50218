package tv.com.selvoro.globocastsdk.api.connector

/** Told when the cast button was tapped (after the device list was opened). */
interface GlobocastButtonListener {
    fun onButtonClicked()
}
