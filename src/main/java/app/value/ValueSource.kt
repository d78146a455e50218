package app.value

/**
 * Contract for any source that exposes a string through value.
 */
interface ValueSource {
    val value: String
}
