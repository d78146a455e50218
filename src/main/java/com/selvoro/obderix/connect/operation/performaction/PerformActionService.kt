/*
 * Declares the callback-based contract through which callers ask for tokens when performing an
 * action.
 */
package com.selvoro.obderix.connect.operation.performaction

import com.selvoro.obderix.connect.core.model.ObdeRixConnectTokens

internal interface PerformActionService {
    fun performAction(
        parameters: PerformActionParameters,
        action: (Result<ObdeRixConnectTokens?>) -> Unit
    )
}
