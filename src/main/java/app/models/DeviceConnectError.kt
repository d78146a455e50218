package app.models

import app.cast2.CastDevice2
import app.media.ErrorInfo2

/** No service can connect to the device. */
class DeviceConnectError(device: CastDevice2) : ErrorInfo2(Error("Não foi possível se conectar ao dispositivo ${device.name}."))
