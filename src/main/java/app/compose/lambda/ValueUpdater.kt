package app.compose.lambda

import geometry.Color2
import k1.h1_2
import text.ParagraphInfo

class ValueUpdater : (Any?) -> Unit {
    val kind: Int
    val holder: h1_2<Any?>
    val callback: (Any?) -> Unit

    /**
     * This constructor always selects kind 3, the string mode.
     */
    constructor(callback: (Any?) -> Unit, holder: h1_2<Any?>) {
        kind = 3
        this.holder = holder
        this.callback = callback
    }

    constructor(holder: h1_2<Any?>, callback: (Any?) -> Unit, kind: Int) {
        this.kind = kind
        this.holder = holder
        this.callback = callback
    }

    override fun invoke(o1: Any?) {
        when (kind) {
            0 -> {
                val d0 = o1 as ParagraphInfo
                holder.value = d0
                callback(d0)
            }
            1 -> {
                val a = (o1 as Color2)
                val value = holder.value as ParagraphInfo?
                if (value != null) {
                    callback(value.getOffsetForPosition(a))
                }
            }
            2 -> {
                // Any Number is stored as a Float, so 3 becomes 3.0f before the callback sees it.
                holder.value = (o1 as Number).toFloat()
                callback(holder.value)
            }
            else -> {
                val s = o1 as String
                // A string equal to the stored one is ignored, so the callback fires only on
                // change.
                if (holder.value as String? != s) {
                    holder.value = s
                    callback(s)
                }
            }
        }
    }
}
