/*
 * A mutable category, action and label triple; isValid rejects any field that is empty or
 * whitespace-only.
 */
package analytics.data

internal data class Event(var category: String, var action: String, var label: String) {
    fun isValid(): Boolean {
        return !(category.isBlank() || action.isBlank() || label.isBlank())
    }
}
