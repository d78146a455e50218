/*
 * DeviceListRouter calls this on each showDeviceList call that has an activity.
 */
package tv.com.selvoro.globocastsdk.view.router

interface DeviceListListener {

    fun onDeviceListChanged()

}
