package app.haptics

/**
 * Performs one kind of haptic feedback.
 */
interface HapticHandler {
    fun perform(hapticFeedbackType: HapticType)
}
