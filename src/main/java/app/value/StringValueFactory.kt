package app.value

/**
 * Wraps the given name, unchanged, in a new ConstantValue.
 */
object StringValueFactory {
    @JvmStatic
    fun create(name: String): ConstantValue {
        return ConstantValue(name)
    }
}
