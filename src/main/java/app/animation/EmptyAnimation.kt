/*
 * Animation subclass that adds nothing, so it applies no transformation.
 */
package app.animation

import android.view.animation.Animation

internal class EmptyAnimation: Animation()
