/*
 * Serializable value class for a token, holding its type, its value and an optional public value.
 */
package com.selvoro.horizonclient.model

import java.io.Serializable

data class Token(
    val type: String,
    val value: String,
    val publicValue: String?
) : Serializable
{
    companion object
    {
        private const val serialVersionUID = -1876147174L
    }
}
