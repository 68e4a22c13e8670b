/*
 * Lays out count OTP fields centred in one row. Each field gets its index, the same text and the
 * same three colours, and a 4dp spacer follows it.
 */
package app.otp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import widgets.FlowUtils

class OtpBoxesContent(
    private val count: Int,
    private val text: String,
    private val colorA: Long,
    private val colorB: Long,
    private val colorC: Long,
) {
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        val horizontalArrangement = Arrangement.Center
        val verticalAlignment = Alignment.CenterVertically

        // The Row's RowScope receiver is handed to each field as its state; a count of zero
        // renders an empty row.
        Row(
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment,
        ) {
            // One field per OTP character, separated by a small spacer
            repeat(count) { index ->
                FlowUtils.OtpField(
                    state = this,
                    index = index,
                    text = text,
                    colorA = colorA,
                    colorB = colorB,
                    colorC = colorC,
                )
                // A spacer follows every field, the last one included, so the row ends with 4dp of
                // space.
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
    }
}
