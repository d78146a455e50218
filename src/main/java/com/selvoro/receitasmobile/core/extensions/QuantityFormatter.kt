package com.selvoro.receitasmobile.core.extensions

/**
 * Turns raw values of the content API into display text.
 */
object QuantityFormatter {

    private val fractions = mapOf(0.25 to "1/4", 0.33 to "1/3", 0.5 to "1/2", 0.66 to "2/3", 0.75 to "3/4")

    /** A slug such as "receitas-doces" becomes "Receitas Doces". */
    fun format(value: String): String = value.toDisplayText()

    /**
     * "2" stays "2", "0.5" becomes "1/2" and "1.5" becomes "1 1/2"; a value that is not a number,
     * or whose decimals have no common fraction, is returned as written.
     */
    fun formatQuantity(value: String): String {
        val number = value.replace(',', '.').toDoubleOrNull() ?: return value
        val whole = number.toLong()
        val decimals = Math.round((number - whole) * 100) / 100.0
        if (decimals == 0.0) return whole.toString()
        val fraction = fractions[decimals] ?: return value
        return if (whole == 0L) fraction else "$whole $fraction"
    }

    /** A link followed from a web page becomes the address that recipe details loads: its query and fragment dropped. */
    fun formatUrl(url: String): String = url.substringBefore('#').substringBefore('?')

    /** The publisher-provided id of a user: the SHA-256 of the user id, in hex. */
    fun toPpid(value: String): String =
        java.security.MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}
