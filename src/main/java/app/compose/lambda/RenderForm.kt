/*
 * A composable lambda that calls ScreenComposables.Form with the captured arguments. It ignores
 * the caller's changed value and passes the captured flags, with bit 1 set, through
 * ChangeFlags.update, while mask goes through unchanged. Every call therefore uses the flags
 * captured at creation.
 */
package app.compose.lambda

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import flags.ChangeFlags
import screens.ScreenComposables
import text.StyledText
import text.TextRangeUtils

class RenderForm(
    val text: StyledText,
    val modifier: Modifier,
    val spacing: TextRangeUtils,
    val enabled: Boolean,
    val width: Int,
    val height: Int,
    val onChange: (Any?) -> Unit,
    val onSubmit: (Any?) -> Unit,
    val flags: Int,
    val mask: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        ScreenComposables.Form(
            text,
            modifier,
            spacing,
            enabled,
            width,
            height,
            onChange,
            onSubmit,
            composer,
            ChangeFlags.update(flags or 1),
            mask
        )
    }
}
