/*
 * Wraps a fixed string; equality, hashing and toString use only that string, so equal strings
 * match in sets and maps.
 */
package app.value

class ConstantValue(override val value: String) : ValueSource {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is ConstantValue && value == other.value
        }
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
