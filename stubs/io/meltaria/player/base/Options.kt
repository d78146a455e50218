// Stand-in for the Meltaria player framework's Options (outside code): the source, its MIME type and the option map.
package io.meltaria.player.base

class Options(
    var source: String? = null,
    var mimeType: String? = null,
    val options: HashMap<String, Any> = hashMapOf(),
) : MutableMap<String, Any> by options {

    /** A null value takes the key out, so reading it back gives null. */
    operator fun set(key: String, value: Any?) {
        if (value == null) options.remove(key) else options[key] = value
    }
}
