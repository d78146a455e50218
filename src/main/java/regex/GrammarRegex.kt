/*
 * Turns a grammar tree into one regex and records, for each name, the capture-group numbers it
 * occupies. compileElement recurses while threading offset, the number the next opened group will
 * get, and returns each fragment with its group count so that siblings can move the offset on.
 * compile starts numbering at 1.
 */
package regex


/**
 * Appends rather than replaces, so a name that is used twice collects both group indexes.
 */
private fun addGroupIndex(groups: MutableMap<String, MutableList<Int>>, key: String, value: Int) {
    if (!groups.containsKey(key)) {
        groups[key] = mutableListOf()
    }

    groups[key]!!.add(value)
}

fun compile(element: Grammar): Parser {
    val groups = mutableMapOf<String, MutableList<Int>>()
    val regex = compileElement(element, groups).pattern
    return RegexMatcher(Regex(regex), groups)
}

/**
 * shouldGroup asks the element to wrap itself in a capture group. AnyOf and Range ignore it and
 * open no group.
 */
private fun compileElement(
    element: Grammar,
    groups: MutableMap<String, MutableList<Int>>,
    offset: Int = 1,
    shouldGroup: Boolean = false
): RegexPart {
    return when {
        element is StringGrammar ->
            RegexPart(Regex.escape(element.value), 0, shouldGroup)

        element is RawGrammar ->
            RegexPart(element.value, 0, shouldGroup)

        // The name's own parentheses open first and take offset, so numbering inside starts at
        // offset + 1.
        element is NamedGrammar -> {
            val grouped = compileElement(element.grammar, groups, offset + 1)
            addGroupIndex(groups, element.name, offset)

            RegexPart(grouped.pattern, grouped.groupCount, true)
        }

        // Each child becomes its own group. For example, strings a and b at offset 1 give (a)(b)
        // with count 2, and when wrapped they give ((a)(b)) with the children as groups 2 and 3.
        element is ComplexGrammar -> {
            val regex = StringBuilder()
            var localOffset = if (shouldGroup) offset + 1 else offset

            element.grammars.forEachIndexed { i, it ->
                val part = compileElement(it, groups, localOffset, true)
                if (i != 0 && element is OrGrammar) {
                    regex.append("|")
                }
                regex.append(part.pattern)
                localOffset += part.groupCount
            }

            // Takes the wrapper off the count, because RegexPart adds it back.
            val groupCount = (localOffset - offset).let {
                if (shouldGroup) it - 1 else it
            }

            RegexPart(regex.toString(), groupCount, shouldGroup)
        }

        element is SimpleGrammar -> {
            val quantifierRegex = when (element) {
                is MaybeGrammar -> '?'
                is AtLeastOne -> '+'
                else -> error("Unsupported simple grammar element: $element")
            }

            // The part is grouped so the quantifier covers the whole fragment; the result is not
            // wrapped again.
            val part = compileElement(element.grammar, groups, offset, true)
            RegexPart(part.pattern + quantifierRegex, part.groupCount, false)
        }

        element is AnyOfGrammar ->
            RegexPart("[${Regex.escape(element.value)}]")

        element is RangeGrammar ->
            RegexPart("[${element.from}-${element.to}]")

        else ->
            error("Unsupported grammar element: $element")
    }
}
