/*
 * Function object that renders ComposeHelpers.SearchTextField with its stored values, so a
 * configured search field can be passed as a `@Composable () -> Unit`.
 */
package app.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.share.ui.ComposeHelpers
import app.ui.typography.ButtonConfiguration
import app.ui.typography.IdContract
class TextFieldWrapper(
    val placeholder: ButtonConfiguration,
    val keyboardOptions: Modifier,
    val supportingText: Boolean,
    val visualTransformation: IdContract,
    val leading: Int,
    val enabled : Int,
    val container : Int,
    val border: Int,
    val trailing: () -> Unit,
    val onSubmit: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Values are forwarded positionally, so SearchTextField's parameter order decides what
        // each argument means, not these property names.
        ComposeHelpers.SearchTextField(
            placeholder,
            keyboardOptions,
            supportingText,
            visualTransformation,
            leading,
            enabled,
            container,
            border,
            trailing,
            onSubmit
        )
    }
}
