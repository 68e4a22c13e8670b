package app.navargs

/** Writes a navigation argument as the text of a route and reads it back. */
interface Serializer {
    fun toRouteString(value: Any?): String

    fun fromString(value: String): Any?
}
