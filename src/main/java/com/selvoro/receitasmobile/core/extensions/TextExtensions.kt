package com.selvoro.receitasmobile.core.extensions

/** A slug such as "receitas-doces" becomes "Receitas Doces". */
fun String.toDisplayText(): String =
    split('-', '_', ' ').filter { it.isNotEmpty() }.joinToString(" ") { it.replaceFirstChar(Char::titlecase) }

/** Trims the text and joins its runs of white space into one space. */
fun String.formatText(): String = trim().replace(Regex("\\s+"), " ")
