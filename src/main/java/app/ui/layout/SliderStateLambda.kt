/*
 * Turns a captured Float into a different result for each mode. Mode 5 returns an IntSizeValue
 * that packs the rounded value with 0. Mode 0 passes the argument to HashUtils.inspect and then
 * throws. Every other mode copies a ProcessingUiState, using the value as its progress.
 */
package app.ui.layout

import processing.ProcessingUiState
import app.ui.helpers.HashUtils
import app.ui.offset.OffsetFactory
import app.ui.unit.IntSizeValue
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

class SliderStateLambda(
    @JvmField val value: Float,
    @JvmField val mode: Int,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    fun abort() {
        when (mode) {
            0 -> throw NullPointerException()
            else -> throw NullPointerException()
        }
    }

    override fun invoke(demoContext: Any?): Any? =
        when (mode) {
            0 -> {
                HashUtils.inspect(demoContext)
                abort()
                throw NullPointerException()
            }
            5 -> {
                // roundToInt rounds ties upward, so 42.5 packs as 43 and 42.4 as 42.
                val offset = OffsetFactory.pack(value.roundToInt(), 0)
                IntSizeValue(offset)
            }
            else -> {
                val state = demoContext as ProcessingUiState
                // Completed only at exactly 100; progress is the truncated value.
                ProcessingUiState.copyWith(state, value == 100.0f, value.toInt(), false, 12)
            }
        }
}
