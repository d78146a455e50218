// Stand-in for the Meltaria player framework's NamedType (outside code).
package io.meltaria.player.base

interface NamedType {
    val name: String
}
