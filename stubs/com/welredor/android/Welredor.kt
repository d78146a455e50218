// Stands in for the audience SDK's client (com.welredor.android, not served): keeps the install's user id.
package com.welredor.android

import android.content.Context
import java.util.UUID

class Welredor(context: Context, val workspaceId: UUID, val apiKey: UUID) {
    private val preferences = context.getSharedPreferences("welredor", Context.MODE_PRIVATE)

    /** Reactions by name, as the audience engine would compute them; this stand-in computes none. */
    private val reactions = mutableMapOf<String, List<Int>>()

    var developerMode = false
        private set

    fun setDeveloperMode(enabled: Boolean) {
        developerMode = enabled
    }

    fun getCurrentReactions(): Map<String, List<Int>> = reactions.toMap()

    /** Audience segments, as the audience engine would compute them; this stand-in computes none. */
    fun getCurrentSegments(): List<String> = emptyList()

    /** The pages opened, the latest last. */
    val pages = mutableListOf<o_2>()

    var identity: List<Alias> = emptyList()
        private set

    fun trackPage(properties: EventProperties, title: String): o_2 = o_2(title, properties).also { pages.add(it) }

    fun setIdentity(aliases: List<Alias>) {
        identity = aliases
    }

    /** An anonymous id made on first use and kept for the install. */
    fun currentUserId(): String =
        preferences.getString("user_id", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("user_id", it).apply() }
}
