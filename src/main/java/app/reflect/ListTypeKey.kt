/*
 * Wraps a reflected Type so that two instances are equal, with equal hashes, exactly when both are
 * ListTypeKey with equal types.
 */
package app.reflect

import java.lang.reflect.Type

/**
 * The JvmName keeps the property getter from clashing with the overridden getType.
 */
internal class ListTypeKey(@get:JvmName("type") val type: Type) : TypeProvider {
    override fun getType(): Type = type

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListTypeKey) return false

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "List(type=$type)"
    }
}
