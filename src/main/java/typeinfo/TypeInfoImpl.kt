/*
 * Value holder for TypeInfo whose equality and hash cover all three fields.
 */
package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

class TypeInfoImpl(
    override val type: KClass<*>,
    override val reifiedType: Type,
    override val kotlinType: KType?
) : TypeInfo {

    /**
     * Only another TypeInfoImpl can compare equal, and only when class, reflected type and Kotlin
     * type all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TypeInfoImpl) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (reifiedType != other.reifiedType) {
            return false
        }
        return kotlinType == other.kotlinType
    }

    override fun hashCode(): Int {
        // Folds the three hashes with multiplier 31 and uses 0 for a null kotlinType, so objects
        // that are equal hash alike.
        return (type.hashCode() * 31 + reifiedType.hashCode()) * 31 + (kotlinType?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "TypeInfoImpl(type=$type, reifiedType=$reifiedType, kotlinType=$kotlinType)"
    }

}
