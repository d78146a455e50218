/*
 * Maps drawer styles to Android view visibility constants for the title and for the header
 * padding.
 */
package com.selvoro.video.player.internal

import android.view.View
import com.selvoro.video.player.plugin.core.drawer.DrawerStyle

internal fun DrawerStyle.titleVisibilityFor() = when (this) {
    is DrawerStyle.PartialImmersion.WithTitle -> View.VISIBLE
    is DrawerStyle.FullImmersion.WithTitle -> View.VISIBLE
    else -> View.INVISIBLE
}

/**
 * FullImmersion.NoHeader removes the padding from layout with GONE, while
 * PartialImmersion.NoHeader keeps its space with INVISIBLE; every other style shows it.
 */
internal fun DrawerStyle.headerPaddingFor() = when (this) {
    is DrawerStyle.FullImmersion.NoHeader -> View.GONE
    is DrawerStyle.PartialImmersion.NoHeader -> View.INVISIBLE
    else -> View.VISIBLE
}
