/*
 * Picks the PlayerLifecycleListener implementation by the running API level. It returns
 * ModernSdkHelper on API 26 (O) and newer and LegacySdkHelper below that, building a new instance
 * on each call.
 */
package com.selvoro.video.player.di

import android.os.Build
import com.selvoro.video.player.internal.LegacySdkHelper
import com.selvoro.video.player.internal.ModernSdkHelper
import com.selvoro.video.player.internal.PlayerLifecycleListener

internal object SdkHelperFactory : () -> PlayerLifecycleListener {
    override fun invoke(): PlayerLifecycleListener {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> ModernSdkHelper()
            else -> LegacySdkHelper()
        }
    }
}
