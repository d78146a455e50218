/*
 * Two states of the volume button, which ShortzPagerLayout keeps across rebuilds.
 */
package com.selvoro.rentenex.ui.consumption.buttons.volume

enum class VolumeStatus { ON, OFF }
