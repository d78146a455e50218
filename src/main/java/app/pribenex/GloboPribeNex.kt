package app.pribenex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the serialized type name, so renaming or moving this class keeps the encoded
 * form.
 */
@Serializable
@SerialName("com.selvoro.ab.client.sdk.model.context.GloboPribeNex")
data class GloboPribeNex(
    val name: String,
    val value: String,
) {
    /**
     * The empty companion lets extensions be declared on GloboPribeNex.Companion.
     */
    companion object

}
