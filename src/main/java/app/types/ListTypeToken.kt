/*
 * Wraps a Class as a TypeProvider, with equality and hashing based only on that type.
 */
package app.types

import java.lang.reflect.Type

class ListTypeToken(type: Class<*>) : TypeProvider {
    /**
     * Renames the getter so it does not clash with the getType override.
     */
    @get:JvmName("type")
    val type: Type = type

    override fun getType(): Type = type

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListTypeToken) return false
        return type == other.type
    }

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "List(type=$type)"
}
