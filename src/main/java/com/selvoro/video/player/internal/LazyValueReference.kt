/*
 * Presents a Lazy as a zero-argument property reference to its value; get forces the Lazy and
 * returns its result.
 */
package com.selvoro.video.player.internal

import kotlin.jvm.internal.PropertyReference0Impl

class LazyValueReference(
     receiver: Any?
) : PropertyReference0Impl(receiver, Lazy::class.java, "value", "getValue()Ljava/lang/Object;", 0) {
    override fun get(): Any? {
        return (receiver as Lazy<*>).value
    }
}
