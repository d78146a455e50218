package com.selvoro.receitasmobile.core

/**
 * The one setting that every server address of the app follows. With the system property
 * `receitas.servers` set to `host:port` (the stand-in servers on this machine), each address keeps
 * its path under a first segment naming its original host: https://api.x/v1 -> http://host:port/api.x/v1.
 * Unset, addresses stay as the code writes them.
 */
object ServerSettings {

    const val PROPERTY = "receitas.servers"

    val override: String? get() = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }

    @JvmStatic
    fun resolve(url: String): String {
        val target = override ?: return url
        val match = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://([^/?#]+)(.*)$").find(url) ?: return url
        val (host, rest) = match.destructured
        return "http://$target/$host$rest"
    }
}
