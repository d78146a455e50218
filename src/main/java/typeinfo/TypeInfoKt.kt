/*
 * Runtime instance check against a KClass and a factory for TypeInfo values.
 */
package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

fun Any.isInstanceOf(type: KClass<*>) = type.java.isInstance(this)

/**
 * Takes the reflected type first, while TypeInfoImpl's constructor takes the class first.
 */
fun createTypeInfo(
    reifiedType: Type,
    kClass: KClass<*>,
    kType: KType
): TypeInfo =
    TypeInfoImpl(kClass, reifiedType, kType)
