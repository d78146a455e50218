package com.selvoro.video.player.device

/** The device's data as the SDK exposes it through Player.deviceData. */
object DeviceData
