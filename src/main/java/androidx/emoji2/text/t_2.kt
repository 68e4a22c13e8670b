package androidx.emoji2.text

/**
 * A class that R8 merged from several; the app's files build only its kind 3, the coroutines'
 * named symbol: a marker value compared by identity, shown as `<name>`.
 */
class t_2(@JvmField val symbol: String, @JvmField val kind: Int) {
    override fun toString(): String = "<$symbol>"
}
