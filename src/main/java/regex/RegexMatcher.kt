/*
 * Parser whose match is true only when the entire input matches expression, not just a substring.
 */
package regex


internal class RegexMatcher(
    private val expression: Regex,
    private val indexes: Map<String, List<Int>>
) : Parser {
    override fun match(input: String): Boolean {
        return expression.matches(input)
    }
}
