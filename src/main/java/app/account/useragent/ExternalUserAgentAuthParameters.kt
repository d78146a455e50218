package app.account.useragent

import android.app.PendingIntent
import com.selvoro.obderix.connect.oauth.authenticate.AuthenticateType

/** What the browser login asks for, and the intent that receives its answer. */
class ExternalUserAgentAuthParameters(
    val authenticateType: AuthenticateType,
    val completionIntent: PendingIntent,
    val scopes: List<String> = emptyList(),
    val additionalParameters: Map<String, String> = emptyMap()
)
