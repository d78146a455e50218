package com.selvoro.playkit.commons

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

/**
 * True when the device runs in television mode (Android TV).
 */
fun Context.isTv(): Boolean =
    (getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

/**
 * True for a handset: not a TV and narrower than a tablet (smallest width under 600dp).
 */
fun Context.isSmartPhone(): Boolean = !isTv() && resources.configuration.smallestScreenWidthDp < 600

fun <T> T?.orDefault(default: T): T = this ?: default
