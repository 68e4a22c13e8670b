/*
 * Composable lambda that forwards its stored text-field arguments and the composer to a single
 * composable call. leadingIcon goes into the changed-flags slot after OR with 1, so 4 becomes 5
 * and 5 stays 5. visualTransformation is passed last.
 */
package app.compose.lambda

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

class TextFieldHost(
    val text: String,
    val modifier: Modifier,
    val textStyle: TextStyle,
    val onValueChange: Function1<*, *>,
    val height: Int,
    val weight: Boolean,
    val maxLines: Int,
    val singleLine: Int,
    val trailingIcon: c2.u_2,
    val leadingIcon: Int,
    val visualTransformation: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        a0.b_2.c(
            text,
            modifier,
            textStyle,
            onValueChange,
            height,
            weight,
            maxLines,
            singleLine,
            trailingIcon,
            composer,
            xu.ChangedFlags.Y(leadingIcon or 1),
            visualTransformation
        )
    }
}
