package kid.profile.cache

import com.selvoro.obderix.connect.core.model.ObdeRixKidProfile
import com.selvoro.obderix.connect.operation.CacheEntry

/**
 * Cache do perfil kid.
 */
public class CachedKidProfile(obdeRixKidProfile: ObdeRixKidProfile): CacheEntry<ObdeRixKidProfile>(obdeRixKidProfile, expirationInMinutes = 15) {
    /**
     * cacheName is set once when the companion is first loaded, not once per instance.
     */
    companion object {
        // Nome simples da classe, ou um nome fixo quando não estiver disponível
        val cacheName = CachedKidProfile::class.simpleName ?: "CachedObdeRixKidProfile"
    }
}
