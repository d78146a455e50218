/*
 * Node types for a grammar tree. Leaves hold text, a character set or a char range. OrGrammar
 * holds alternatives through ComplexGrammar, and MaybeGrammar and AtLeastOne wrap one child
 * through SimpleGrammar.
 */
package regex

/**
 * The grammar elements that [compile] turns into a regex (ktor-http keeps its own ones internal).
 */
abstract class Grammar

class StringGrammar(val value: String) : Grammar()

class RawGrammar(val value: String) : Grammar()

/**
 * NamedGrammar wraps one grammar but does not implement SimpleGrammar, so a walk over
 * SimpleGrammar children must handle it separately.
 */
class NamedGrammar(val name: String, val grammar: Grammar) : Grammar()

interface ComplexGrammar {
    val grammars: List<Grammar>
}

class OrGrammar(override val grammars: List<Grammar>) : Grammar(), ComplexGrammar

interface SimpleGrammar {
    val grammar: Grammar
}

class MaybeGrammar(override val grammar: Grammar) : Grammar(), SimpleGrammar

class AtLeastOne(override val grammar: Grammar) : Grammar(), SimpleGrammar

class AnyOfGrammar(val value: String) : Grammar()

class RangeGrammar(val from: Char, val to: Char) : Grammar()

interface Parser {
    fun match(input: String): Boolean
}
