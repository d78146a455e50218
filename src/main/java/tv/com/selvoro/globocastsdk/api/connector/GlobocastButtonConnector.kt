/*
 * Registers with the cast button router when constructed. On each tap it opens the device list
 * first and then notifies the app's listeners, which are held weakly.
 */
package tv.com.selvoro.globocastsdk.api.connector

import tv.com.selvoro.globocastsdk.commons.weakReferences.WeakListenerList
import tv.com.selvoro.globocastsdk.view.router.CastButtonViewRouter
import tv.com.selvoro.globocastsdk.view.router.ViewRouters

/**
 * Listens to the cast button: a tap opens the device list, then the app's listeners are told.
 */
class GlobocastButtonConnector : CastButtonViewRouter.ButtonListener {

    /**
     * The list holds weak references, so listeners that are not referenced elsewhere can be
     * collected.
     */
    private val listeners = WeakListenerList<GlobocastButtonListener>()

    init {
        // The connector registers itself here with the router instance, which requireInstance
        // supplies.
        ViewRouters.requireInstance().castButtonRouter.addButtonListener(this)
    }

    fun addListener(listener: GlobocastButtonListener) = listeners.addListener(listener)

    fun removeListener(listener: GlobocastButtonListener) = listeners.removeListener(listener)

    override fun onButtonClicked() {
        ViewRouters.requireInstance().deviceListRouter.showDeviceList()
        // Listeners whose reference has been cleared are skipped.
        listeners.getListeners().forEach { it.get()?.onButtonClicked() }
    }
}
