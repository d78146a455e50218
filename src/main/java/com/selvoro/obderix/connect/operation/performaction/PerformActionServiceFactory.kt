/*
 * Chooses which PerformActionService implementation to build from the authentication mode held in
 * the shared state manager. A GLBID mode gets the GlbId variant, which also receives the user-info
 * service and the state manager. Every other mode gets the default implementation, which uses its
 * own default HTTP client and settings.
 */
package com.selvoro.obderix.connect.operation.performaction

import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.core.statemanager.StateManager
import com.selvoro.obderix.connect.core.statemanager.get
import com.selvoro.obderix.connect.events.domain.usecase.SendEventUseCase
import com.selvoro.obderix.connect.externaluseragentauth.authenticate.AuthenticationMode
import com.selvoro.obderix.connect.operation.userinfo.UserInfoService

internal class PerformActionServiceFactory(
    private val stateManager: StateManager,
    private val accountService: AccountService,
    private val userInfoService: UserInfoService,
    private val sendEvent: SendEventUseCase
) {
    fun createService(): PerformActionService {
        // If no AuthenticationMode has been stored yet, the mode counts as OIDC and so falls to
        // the default branch below.
        val currentMode: AuthenticationMode = stateManager.get(AuthenticationMode::class.java) ?: AuthenticationMode.OIDC

        return when (currentMode) {
            AuthenticationMode.GLBID -> GlbIdPerformActionServiceImpl(accountService, userInfoService, stateManager, sendEvent)
            else -> PerformActionServiceImpl(accountService = accountService, sendEvent = sendEvent)
        }
    }
}
