/*
 * Int-backed haptic kind whose companion forwards to the two values in HapticTypes.
 */
package app.haptics

@JvmInline
value class HapticType(val value: Int) {
    companion object {
        val primaryType get() = HapticTypes.primaryType
        val secondaryType get() = HapticTypes.secondaryType
    }
}
