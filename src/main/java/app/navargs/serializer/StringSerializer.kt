package app.navargs.serializer

import app.navargs.Serializer
import serialization.ClassTypeInfo

/**
 * The string form of a navigation argument of class [type]: the argument's parcel as URL-safe
 * Base64, as [ClassTypeInfo] writes it.
 */
open class StringSerializer(type: Class<*>) : Serializer {
    private val typeInfo = ClassTypeInfo(type)

    override fun toRouteString(value: Any?): String = typeInfo.toRouteString(value)

    override fun fromString(value: String): Any? = typeInfo.fromString(value)

    fun deserializeValue(value: String): Any? = fromString(value)

    fun serialize(value: Any?): String = toRouteString(value)
}
