package clientstorage

import com.selvoro.horizonclient.storage.Storage
import java.util.UUID

/**
 * What the client keeps about itself across runs: its UUID.
 */
class ClientStorage internal constructor(private val idStorage: Storage<String>) {

    val clientId: String by lazy {
        runCatching { idStorage.read().firstOrNull() }.getOrNull()
            ?: UUID.randomUUID().toString().also { idStorage.write(listOf(it)) }
    }
}
