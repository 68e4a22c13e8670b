package textutils

/** String building as the compiled string templates call it. */
object StringBuilderUtils {

    /** [first] followed by [second]. */
    @JvmStatic
    fun concat(first: String, second: String): String = first + second
}
