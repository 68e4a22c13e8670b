package app.core

/** Joins strings, as the callers' string concatenations do. */
object BuilderUtils {
    @JvmStatic
    fun concat(vararg parts: String): String = parts.joinToString("")
}
