/*
 * Maps each gender option between its display label and its short stored value; both lookups scan
 * the entries and return null when nothing matches.
 */
package com.selvoro.obderix.connect.mobile.accountchooser.base.form.model

enum class Gender(val label: String, val value: String) {

    FEMALE("Feminino", "f"),
    MALE("Masculino", "m"),
    DONT_INFORM("Não quero informar", "");

    companion object {

        fun labelForValue(value: String): String? =
            values().firstOrNull { it.value == value }?.label

        fun fromLabel(label: String) = values().firstOrNull { it.label == label }
    }
}
