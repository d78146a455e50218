/*
 * Binds primary and secondary haptics to the long-press and text-handle-move feedback constants.
 */
package app.haptics

import android.view.HapticFeedbackConstants

object HapticTypes {
    val primaryType = HapticType(HapticFeedbackConstants.LONG_PRESS)
    val secondaryType = HapticType(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
}
