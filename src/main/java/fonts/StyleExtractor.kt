package fonts

/** Reads the style of a font entry, to pick the closest match to a requested style. */
interface StyleExtractor {
    fun isItalic(entry: Any?): Boolean

    fun weight(entry: Any?): Int
}
