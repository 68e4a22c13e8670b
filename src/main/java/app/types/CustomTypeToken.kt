/*
 * Wraps any reflected Type as a TypeProvider, with data-class equality.
 */
package app.types

import java.lang.reflect.Type

data class CustomTypeToken(@get:JvmName("type") val type: Type) : TypeProvider {
    override fun getType(): Type = type

    override fun toString(): String = "Custom(type=$type)"
}
