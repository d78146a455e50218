/*
 * Checks a GLBID session by reading the stored tokens and asking the user info service about them.
 * It then reports the tokens, a network error or NotAuthenticatedException.
 */
package com.selvoro.obderix.connect.operation.performaction

import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens
import com.selvoro.obderix.connect.core.networking.error.NetworkException
import com.selvoro.obderix.connect.core.statemanager.StateManager
import com.selvoro.obderix.connect.events.data.model.MonitoringAction
import com.selvoro.obderix.connect.events.domain.usecase.SendEventUseCase
import com.selvoro.obderix.connect.oauth.exception.NotAuthenticatedException
import com.selvoro.obderix.connect.operation.userinfo.UserInfoService
import java.io.IOException

/**
 * A GLBID session has no refresh token: its tokens stand while the sign-in service still knows the
 * user, and are cleared once it does not.
 */
internal class GlbIdPerformActionServiceImpl(
    private val accountService: AccountService,
    private val userInfoService: UserInfoService,
    private val stateManager: StateManager,
    private val sendEvent: SendEventUseCase
) : PerformActionService {
    override fun performAction(parameters: PerformActionParameters, action: (Result<ObdeRixConnectTokens?>) -> Unit) {
        // A monitoring event is sent before the tokens are read, on each call.
        sendEvent.launchSendEvent(MonitoringAction.performAction, "Calling GLBID performAction with $parameters")
        accountService.getTokens { result ->
            val tokens = result.getOrNull() ?: return@getTokens action(Result.failure(NotAuthenticatedException()))
            userInfoService.fetchUser(tokens) { user ->
                val error = user.exceptionOrNull()
                // A successful lookup returns the same stored tokens; nothing is refreshed.
                if (user.isSuccess) action(Result.success(tokens))
                else if (error is NetworkException || error is IOException) action(Result.failure(error))
                else {
                    // Only a failure that is neither NetworkException nor IOException clears the
                    // tokens, so a lost connection keeps the session for the next call.
                    accountService.clearTokens()
                    action(Result.failure(NotAuthenticatedException()))
                }
            }
        }
    }
}
