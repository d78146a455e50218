// Stands in for the audience SDK's view of its client state (com.welredor.android, not served).
package com.welredor.android

import com.welredor.android.logging.a_2
import com.welredor.android.metrics.ApiFunction

interface t_2 {
    fun workspaceId(): String

    fun viewId(): String?

    fun getCurrentReactions(): Map<String, List<Int>>

    fun <T> trackApiCall(name: ApiFunction, func: () -> T): T

    fun sessionId(): String?

    fun currentUserId(): String

    fun logger(): a_2
}
