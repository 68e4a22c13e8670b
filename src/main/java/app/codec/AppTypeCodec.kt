package app.codec

object AppTypeCodec {
    /** An enum argument's value as a route carries it: the constant's name. */
    fun serialize(value: Enum<*>): String = value.name
}
