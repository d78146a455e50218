package app.models

import app.cast2.CastDevice2
import app.media.ErrorInfo

/** No service can connect to the device. */
class DeviceConnectError(device: CastDevice2) : ErrorInfo(Error("Não foi possível se conectar ao dispositivo ${device.name}."))
