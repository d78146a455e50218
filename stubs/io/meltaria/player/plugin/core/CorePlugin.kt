// Stand-in for the Meltaria player framework's CorePlugin (outside code): a plugin bound to the core.
package io.meltaria.player.plugin.core

import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Core

open class CorePlugin(val core: Core, val name: String = "") : BaseObject() {
    open fun destroy() {
        stopListening()
    }
}
