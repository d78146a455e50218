/*
 * Declares storage for the selected kid profile's tokens: save them directly or build them from an
 * auth response, read them back, or clear them.
 */
package kids.profile

import com.selvoro.obderix.connect.core.model.ObdeRixConnectSelectedKidProfileTokens
import com.selvoro.obderix.connect.kids.authkidservice.dto.AuthKidResponse

internal interface KidProfileTokensStore {
    fun saveTokens(kidProfileTokens: ObdeRixConnectSelectedKidProfileTokens)

    fun saveTokensFromAuth(kidObdeRix: String, authKidResponse: AuthKidResponse)

    fun getTokens(): ObdeRixConnectSelectedKidProfileTokens?

    fun clearTokens()
}
