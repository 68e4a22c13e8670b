package strings

/** The head of a generated toString: the text before a value, the value, and the text after it. */
object BuilderUtils {
    @JvmStatic
    fun builderOf(prefix: String, value: Long, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)
}
