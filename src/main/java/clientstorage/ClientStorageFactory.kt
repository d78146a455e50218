/*
 * Builds a ClientStorage over a FileStorage named "horizon-client-" plus HorizonConfig.idKey, so
 * each idKey keeps its own client UUID.
 */
package clientstorage

import android.content.Context
import app.horizon.config.HorizonConfig
import com.selvoro.horizonclient.storage.FileStorage

object ClientStorageFactory {
    fun create(context: Context, config: HorizonConfig) =
        ClientStorage(FileStorage(context, "horizon-client-${HorizonConfig.idKey}"))
}
