package app.factory

/** A string concatenation that R8 moved out of its callers, under the name they call. */
object ClickLambdaFactory {
    /** [prefix], then [value], then [suffix]. */
    @JvmStatic
    fun format(prefix: String, value: Int, suffix: String): String = prefix + value + suffix
}
