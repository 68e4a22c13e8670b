/*
 * Wraps the OutlinedTextField helper in a composable function object. This lets the configured
 * input be passed as a plain `@Composable () -> Unit`.
 */
package app.textfield

import androidx.compose.ui.Modifier
import app.compose.lambda.i1_2
import app.compose.lambda.j1_2
import androidx.compose.runtime.Composable
import app.share.ui.ComposeHelpers
import textinput.TextInputConfig
class TextFieldContent(
    val state: TextInputConfig,
    val modifier: Modifier,
    val enabled: Int,
    val readOnly: @Composable () -> Unit,
    val textStyle: j1_2,
    val label: i1_2,
    val onValueChange: (String) -> Unit
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        // Arguments are forwarded positionally in constructor order, so reordering the properties
        // changes what the helper receives.
        ComposeHelpers.OutlinedTextField(
            state,
            modifier,
            enabled,
            readOnly,
            textStyle,
            label,
            onValueChange
        )
    }
}
