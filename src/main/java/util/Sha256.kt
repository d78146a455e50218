package util

import com.selvoro.receitasmobile.core.extensions.QuantityFormatter

/** The SHA-256 of this string, in hex. */
fun String.sha256Hex(): String = QuantityFormatter.toPpid(this)
