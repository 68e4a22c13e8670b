package textutils

/** String concatenation in its compiled form: the parts, one after another. */
object Concat {
    fun of(vararg parts: Any?): String = parts.joinToString("")
}
