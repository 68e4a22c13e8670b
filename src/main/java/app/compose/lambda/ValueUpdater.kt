/*
 * One callback type with four behaviours chosen by kind, each keeping a MutableState in step with
 * a callback. The two-argument constructor fixes kind 3, the string case, while the three-argument
 * one takes the kind explicitly.
 */
package app.compose.lambda

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

class ValueUpdater : (Any?) -> Unit {
    val kind: Int
    val holder: MutableState<Any?>
    val callback: (Any?) -> Unit

    constructor(callback: (Any?) -> Unit, holder: MutableState<Any?>) {
        kind = 3
        this.holder = holder
        this.callback = callback
    }

    constructor(holder: MutableState<Any?>, callback: (Any?) -> Unit, kind: Int) {
        this.kind = kind
        this.holder = holder
        this.callback = callback
    }

    override fun invoke(o1: Any?) {
        when (kind) {
            0 -> {
                val layoutResult = o1 as TextLayoutResult
                holder.value = layoutResult
                callback(layoutResult)
            }
            // Maps an Offset to a character offset using the TextLayoutResult held in the state,
            // which kind 0 stores there. Until a layout is present, the callback is skipped.
            1 -> {
                val position = (o1 as Offset)
                val value = holder.value as TextLayoutResult?
                if (value != null) {
                    callback(value.getOffsetForPosition(position))
                }
            }
            // Any Number is stored as a Float, so 2 becomes 2.0f before the callback sees it.
            2 -> {
                holder.value = (o1 as Number).toFloat()
                callback(holder.value)
            }
            else -> {
                // The callback fires only when the string differs from the held one, so sending
                // "a" twice notifies once.
                val s = o1 as String
                if (holder.value as String? != s) {
                    holder.value = s
                    callback(s)
                }
            }
        }
    }
}
