/*
 * Keeps the selected kid profile's tokens in a StateManager under one fixed key. A token model
 * built from an auth response is saved through the same path as saveTokens, and clearing writes
 * null under that key.
 */
package kids.profile

import com.selvoro.obderix.connect.core.model.ObdeRixConnectSelectedKidProfileTokens
import com.selvoro.obderix.connect.core.statemanager.StateManager
import com.selvoro.obderix.connect.kids.authkidservice.dto.AuthKidResponse

internal class KidProfileTokensStoreImpl(private val stateManager: StateManager) : KidProfileTokensStore {

    private val tokensKey = "KID_PROFILE_TOKENS_KEY"

    override fun saveTokens(kidProfileTokens: ObdeRixConnectSelectedKidProfileTokens) {
        stateManager.set(tokensKey, kidProfileTokens)
    }

    override fun saveTokensFromAuth(kidObdeRix: String, authKidResponse: AuthKidResponse) {
        // When no glbid can be extracted, nothing is written and any tokens stored earlier stay in
        // place.
        authKidResponse.extractGlbid()?.let { glbid ->

            val tokens = ObdeRixConnectSelectedKidProfileTokens(
                idToken = authKidResponse.idToken,
                accessToken = authKidResponse.accessToken,
                servicesId = glbid,
                kidObdeRix = kidObdeRix
            )

            saveTokens(tokens)
        }
    }

    override fun getTokens(): ObdeRixConnectSelectedKidProfileTokens? {
        return stateManager.get(tokensKey, ObdeRixConnectSelectedKidProfileTokens::class.java)
    }

    override fun clearTokens() {
        stateManager.set(tokensKey, null)
    }
}
