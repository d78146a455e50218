/*
 * Receives the devices that a service connector's discovery found.
 */
package app.cast2

interface CastServiceListener {
    fun onDevicesFound(service: CastService.ServiceConnector, devices: List<CastDevice2>)
}
