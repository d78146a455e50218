package kid.profile.cache

import com.selvoro.obderix.connect.core.model.ObdeRixKidProfile
import com.selvoro.obderix.connect.operation.a_2

/**
 * Cache do perfil kid.
 */
public class CachedKidProfile(obdeRixKidProfile: ObdeRixKidProfile): a_2<ObdeRixKidProfile>(obdeRixKidProfile, 15) {
    /**
     * cacheName is set once when the companion is first loaded, not once per instance.
     */
    companion object {
        // Nome simples da classe, ou um nome fixo quando não estiver disponível
        val cacheName = CachedKidProfile::class.simpleName ?: "CachedObdeRixKidProfile"
    }
}
