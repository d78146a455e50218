/*
 * Pairs a regex fragment with its capture-group count; when group is set, it wraps the fragment in
 * parentheses and counts that extra group.
 */
package regex

internal class RegexPart(regexRaw: String, groupsCountRaw: Int = 0, group: Boolean = false) {
    val pattern: String = if (group) "($regexRaw)" else regexRaw
    val groupCount: Int = if (group) groupsCountRaw + 1 else groupsCountRaw
}
