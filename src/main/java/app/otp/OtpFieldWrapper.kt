/*
 * Holds the settings of an OTP input. When invoked as a composable, it passes them, with the
 * change callback, to FlowUtils.OtpFieldWrapped.
 */
package app.otp

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import widgets.FlowUtils

class OtpFieldWrapper(
    private val modifier: Modifier,
    private val text: String,
    private val enabled: Boolean,
    private val textColor: Long,
    private val backgroundColor: Long,
    private val borderColor: Long,
    private val maxLength: Int,
    private val cornerRadius: Float,
    private val onValueChange: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so reordering fields here silently swaps same-typed values
        // such as the three colours.
        FlowUtils.OtpFieldWrapped(
            modifier,
            text,
            enabled,
            textColor,
            backgroundColor,
            borderColor,
            maxLength,
            cornerRadius,
            onValueChange,
        )
    }
}
