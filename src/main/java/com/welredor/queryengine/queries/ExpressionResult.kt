/*
 * Wraps an expression value as either a number or a boolean, and each kind can be read as the
 * other.
 */
package com.welredor.queryengine.queries

sealed interface ExpressionResult {
    fun asNumber(): Number
    fun asBoolean(): Boolean

    companion object {
        fun numberResult(number: Number): ExpressionResult = NumberResult(number)
        fun booleanResult(z: Boolean): ExpressionResult = BooleanResult(z)
    }

    @JvmInline
    value class NumberResult(private val value: Number) : ExpressionResult {
        override fun asNumber(): Number = value
        /**
         * Any value whose double form is nonzero counts as true, so 0.5 gives true and 0 gives
         * false.
         */
        override fun asBoolean(): Boolean = value.toDouble() != 0.0
    }

    @JvmInline
    value class BooleanResult(private val value: Boolean) : ExpressionResult {
        /**
         * True maps to 1 and false maps to 0.
         */
        override fun asNumber(): Number = if (value) 1 else 0
        override fun asBoolean(): Boolean = value
    }
}
