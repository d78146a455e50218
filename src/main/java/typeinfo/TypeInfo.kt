/*
 * Describes a type by its class, its reflected Java Type and an optional KType.
 */
package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

interface TypeInfo {
    val kotlinType: KType?
    val reifiedType: Type
    val type: KClass<*>
}
