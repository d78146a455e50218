/*
 * Plays haptic feedback on one View for the two kinds defined in HapticTypes.
 */
package app.haptics

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticHandler(
    private val view: View,
) : HapticHandler {
    override fun perform(hapticFeedbackType: HapticType) {
        // Kinds are compared by their wrapped Int, so any other HapticType matches no branch and
        // gives no feedback.
        when {
            hapticFeedbackType == HapticType.primaryType ->
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            hapticFeedbackType == HapticType.secondaryType ->
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
        }
    }
}
