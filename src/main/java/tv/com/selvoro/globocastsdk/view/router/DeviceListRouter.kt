package tv.com.selvoro.globocastsdk.view.router

import androidx.fragment.app.FragmentActivity
import tv.com.selvoro.globocastsdk.commons.weakReferences.WeakListenerList
import tv.com.selvoro.globocastsdk.view.deviceList.DeviceListFragment

class DeviceListRouter : BaseRouter() {

    private val listeners = WeakListenerList<DeviceListListener>()

    fun addListener(listener: DeviceListListener) {
        listeners.addListener(listener)
    }

    fun showDeviceList(context: FragmentActivity? = getActivityRef()?.get()) {
        context ?: return

        // Notify listeners that the device list is triggered
        listeners.getListeners().forEach { listener -> listener.get()?.onDeviceListChanged() }

        // Ignore the request if the device list was shown too recently
        if (isRecentlyShown()) {
            return
        }
        // Marking before the transaction means a second call within 1000 ms is dropped.
        markShown()

        // Display a device list
        val fragment = DeviceListFragment()
        context.supportFragmentManager
                .beginTransaction()
                .add(fragment, DeviceListFragment::class.simpleName)
                .commit()
    }

}
