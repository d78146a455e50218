/*
 * Declares a suspending lookup that returns the AEID list for a given AEID type.
 */
package authz.aeid

import com.selvoro.obderix.connect.authz.domain.model.AEID

interface AeidSource {

    suspend fun fetchAeids(aeidType: String): List<AEID>
}
