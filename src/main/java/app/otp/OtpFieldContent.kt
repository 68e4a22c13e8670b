/*
 * When invoked as a composable, forwards the stored row scope, index, text, size, colours and
 * TextFieldColors to FlowUtils.OtpField.
 */
package app.otp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import widgets.FlowUtils

class OtpFieldContent(
    private val state: RowScope,
    private val index: Int,
    private val text: String,
    private val size: Float,
    private val colorA: Long,
    private val colorB: Long,
    private val colorC: Long,
    private val style: TextFieldColors,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must match OtpField's parameter order.
        FlowUtils.OtpField(
            state,
            index,
            text,
            size,
            colorA,
            colorB,
            colorC,
            style,
        )
    }
}
