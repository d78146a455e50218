/*
 * Suspending contract that maps each requested service ID to its authorization status.
 */
package app.authorize

import com.selvoro.obderix.connect.operation.authorize.AuthorizeStatus

interface MultiAuthorizer {
    suspend fun authorizeServices(servicesIDs: List<Int>): Map<Int, AuthorizeStatus>
}
