// Stand-in for the Meltaria player framework's ContainerPlugin (outside code): a plugin bound to one container.
package io.meltaria.player.plugin.container

import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Container

open class ContainerPlugin(val container: Container, val name: String = "") : BaseObject() {
    open fun destroy() {
        stopListening()
    }
}
