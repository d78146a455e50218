/*
 * Describes one discovered SSDP entry along with the time it expires.
 */
package discovery.ssdp

import com.selvoro.obderix.network.services.discovery.ssdp.model.MessageType
import java.util.Date

data class Receiver(val id: String,
                    val lifeSpawn: Long,
                    val messageType: MessageType,
                    val serviceType: String,
                    val serviceSubType: String,
                    val properties: Map<String, String>) {
    // lifeSpawn is given in seconds
    val expiresAt = Date().time + (lifeSpawn * 1000)
}
