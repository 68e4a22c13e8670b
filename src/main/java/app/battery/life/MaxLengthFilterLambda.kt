/*
 * Acts as a one-argument callback whose behaviour is chosen by which constructor built it:
 * callback then limit gives kind 0, limit then callback gives kind 1. Kind 0 ignores the incoming
 * Boolean and emits AppSyncService(maxLength). Kind 1 forwards the text of a TextFieldValue only
 * when it fits the limit.
 */
package app.battery.life

import androidx.compose.ui.text.input.TextFieldValue

class MaxLengthFilterLambda : (Any?) -> Unit {
    private var onValue: (Any?) -> Unit = {}
    private var maxLength: Int = 0
    private var kind: Int = 0

    constructor(onValue: (Any?) -> Unit, maxLength: Int) {
        this.kind = 0
        this.onValue = onValue
        this.maxLength = maxLength
    }

    constructor(maxLength: Int, onValue: (Any?) -> Unit) {
        this.kind = 1
        this.maxLength = maxLength
        this.onValue = onValue
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast checks that the value is a Boolean and throws otherwise; the value
                // itself is never used.
                value as Boolean
                onValue(AppSyncService(maxLength))
            }
            else -> {
                val event = value as TextFieldValue
                // Only forward text that fits within the limit
                if (event.text.length <= maxLength) {
                    onValue(event.text)
                }
            }
        }
    }
}
