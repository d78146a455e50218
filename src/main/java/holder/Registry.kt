/*
 * Declares a file-private object whose token property returns its nested Token singleton.
 */
package holder

private object Registry {
    object Token

    val token get() = Token
}
