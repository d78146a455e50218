/*
 * Sends a monitoring event in the background, but only after ShouldTrackUserUseCase confirms that
 * this user is tracked. launchSendEvent puts the id from GetObdeRixUseCase, the product and client
 * settings, device info and sign-in status into EventParameters and posts them through
 * EventService. getOrCreate builds this dependency graph once and keeps it in a companion field.
 */
package com.selvoro.obderix.connect.events.domain.usecase

import android.content.Context
import com.selvoro.obderix.connect.account.domain.usecase.GetObdeRixUseCase
import com.selvoro.obderix.connect.account.storage.AccountService
import com.selvoro.obderix.connect.account.storage.AccountServiceProvider
import com.selvoro.obderix.connect.core.statemanager.SharedPreferencesStateManager
import com.selvoro.obderix.connect.events.data.model.EventParameters
import com.selvoro.obderix.connect.events.data.model.MonitoringAction
import com.selvoro.obderix.connect.events.data.service.EventService
import com.selvoro.obderix.connect.events.data.service.EventServiceProvider
import app.obderix.DeviceInfo
import app.obderix.ObdeRixSettingsHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class SendEventUseCase private constructor(
    private val shouldTrackUser: ShouldTrackUserUseCase,
    private val eventService: EventService,
    private val accountService: AccountService,
    private val getObdeRix: GetObdeRixUseCase
) {

    // The user counts as signed in when the account check completes without an exception.
    private suspend fun getUserStatus(): String {
        return try {
            accountService.checkSignedIn()
            "signed_in"
        } catch (exception: Exception) {
            "signed_out"
        }
    }

    fun launchSendEvent(action: MonitoringAction, message: String): Job {
        // Each call creates a new scope on Dispatchers.Default. Failures from the tracking check,
        // from building the parameters or from the send are printed by the handler rather than
        // rethrown to the caller.
        val coroutineScope = CoroutineScope(Dispatchers.Default + CoroutineExceptionHandler { _, exception -> print(exception) })

        return coroutineScope.launch {
            val shouldTrack = shouldTrackUser.shouldTrack()

            // When tracking is off, nothing is gathered and no request is made.
            if (!shouldTrack) return@launch

            // If execute returns null, rd holds the literal text "null" rather than being left
            // out.
            val parameters = EventParameters(
                rd = getObdeRix.execute() ?: "null",
                action = action,
                message = message,
                product = ObdeRixSettingsHolder.getSettings().productSettings.productName,
                platform = DeviceInfo.platform,
                version = DeviceInfo.version,
                clientId = ObdeRixSettingsHolder.getSettings().clientID,
                status = getUserStatus()
            )
            // Status was computed above through getUserStatus, so each tracked event makes one
            // account check before this post.
            eventService.sendEvent(action, message, parameters)
        }
    }

    companion object {
        private var instance: SendEventUseCase? = null

        /**
         * The context is used only on the first call, while instance is still null. Later calls
         * return the stored instance and ignore their argument.
         */
        fun getOrCreate(context: Context): SendEventUseCase {
            var result = instance

            if (result == null) {
                val stateManager = SharedPreferencesStateManager(context)
                val eventService = EventServiceProvider().provide()
                val accountService = AccountServiceProvider(context).provide()
                val getObdeRix = GetObdeRixUseCase(accountService)
                // Both use cases share one EventService and one GetObdeRixUseCase.
                val shouldTrackUser = ShouldTrackUserUseCase(stateManager, eventService, getObdeRix)

                result = SendEventUseCase(shouldTrackUser, eventService, accountService, getObdeRix)
                instance = result
            }

            return result
        }
    }
}
