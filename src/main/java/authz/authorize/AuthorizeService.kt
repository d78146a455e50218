package authz.authorize

import com.selvoro.obderix.connect.operation.authorize.AuthorizeStatus

/**
 * Callers get either the service's status or an AuthorizeServiceErrorException carrying one.
 */
interface AuthorizeService {

    /**
     * It performs a request to validate if the user can be authorized for the service
     * related to [serviceID].
     *
     * @return resulting [AuthorizeStatus] sent by the service.
     *
     * @throws AuthorizeServiceErrorException, when the service responds with an HTTP error.
     */
    suspend fun authorize(serviceID: Int): AuthorizeStatus
}
