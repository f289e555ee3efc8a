/*
 * Builds a Kotlin property reference for a named property of a class from its JVM signature and
 * flags.
 */
package com.belsaro.ui.components.bottomsheet

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1

object PropertyRefFactory {
    fun createPropertyReference(
        clazz: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ): KProperty1<*, *> {
        return Reflection.property1(PropertyReference1Impl(clazz, name, signature, flags))
    }
}
