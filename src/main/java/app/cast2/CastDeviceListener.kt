package app.cast2

import app.media.ErrorInfo

interface CastDeviceListener {
    fun onDeviceError(device: CastDevice2, error: ErrorInfo)
    /**
     * The device may be null for service errors, connections and disconnects not tied to one device.
     */
    fun onServiceError(device: CastDevice2?, service: CastService.DeviceAccess, error: ErrorInfo)
    fun onServiceConnected(device: CastDevice2?, service: CastService.DeviceAccess)
    fun onServiceDisconnected(device: CastDevice2?, service: CastService.DeviceAccess)
}
