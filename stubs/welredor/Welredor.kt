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

    /** An anonymous id made on first use and kept for the install. */
    fun currentUserId(): String =
        preferences.getString("user_id", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("user_id", it).apply() }
}
