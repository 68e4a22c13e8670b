package app.util

/** The generated code's provision check: a binding may not provide null. */
object Checks {
    @JvmStatic
    fun <T> requireProvided(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
