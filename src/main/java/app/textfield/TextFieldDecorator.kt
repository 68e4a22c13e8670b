/*
 * Decorates a text field by taking the inner text field composable and wrapping it through l7_2.a
 * with the text, the enabled flag, colors, a label and corner values. Each of the three integer
 * colors passes through b0.h_2.J before being combined by l7_2.b. A label is built only when one
 * is supplied.
 */
package app.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.share.ui.ComposeHelpers
import app.ui.typography.ButtonConfiguration
import app.ui.typography.IdContract
import com.brabedor.datatransferapp.filesharing.R
import app.flow2.l7_2
import util.FlowUtils

class TextFieldDecorator(
    val textColor: Int,
    val containerColor: Int,
    val borderColor: Int,
    val label: IdContract?,
    val leadingIcon: ButtonConfiguration,
    val text: String,
    val enabled: Boolean
) : @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override operator fun invoke(innerTextField: @Composable (() -> Unit)) {
        val themeTextColor = b0.h_2.J(textColor)
        val themeContainerColor = b0.h_2.J(containerColor)
        val themeBorderColor = b0.h_2.J(borderColor)
        val transparent = Color.h
        // Color.h fills two of the six slots, and 0L fills another, so only three slots follow the
        // constructor inputs.
        val colors = l7_2.b(
            themeContainerColor,
            themeTextColor,
            transparent,
            transparent,
            0L,
            themeBorderColor
        )
        // remember keeps one MutableInteractionSource across recompositions instead of creating a
        // fresh one on every invoke.
        val interactionSource = remember { MutableInteractionSource() }
        // A null label leaves resolvedLabel null, and in that case leadingIcon goes unused.
        val resolvedLabel = label?.let { ComposeHelpers.buildLabeledContent(it, leadingIcon) }
        // All four values given to s0.b1_2 come from the dp_4 dimension resource, so they change
        // together when that resource changes.
        l7_2.a(
            text,
            innerTextField,
            enabled,
            true,
            v00.a_2.h,
            interactionSource,
            false,
            null,
            resolvedLabel,
            null,
            null,
            colors,
            s0.b1_2(
                FlowUtils.dimensionOf(R.dimen.dp_4),
                FlowUtils.dimensionOf(R.dimen.dp_4),
                FlowUtils.dimensionOf(R.dimen.dp_4),
                FlowUtils.dimensionOf(R.dimen.dp_4),
            )
        )

    }
}
