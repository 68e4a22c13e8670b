/*
 * A composable lambda that calls UiHelpers.InlineContentText with every captured value in
 * declaration order, adding the composer before the flags. The flags go in with bit 1 set through
 * ChangeFlags.update. The changed argument from the caller is ignored, so each recomposition
 * reuses the flags captured at creation.
 */
package app.compose.lambda

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import flags.ChangeFlags
import app.ui.helpers.UiHelpers
import host.CalendarSyncHost
import text.StyledText
import text.TextRangeUtils

class RenderPanel(
    val text: StyledText,
    val modifier: Modifier,
    val spacing: TextRangeUtils,
    val onResult: (Any?) -> Unit,
    val count: Int,
    val enabled: Boolean,
    val minWidth: Int,
    val maxWidth: Int,
    val extras: Map<*, *>,
    val shape: CalendarSyncHost,
    val flags: Int,
    val mask: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        UiHelpers.InlineContentText(
            text,
            modifier,
            spacing,
            onResult,
            count,
            enabled,
            minWidth,
            maxWidth,
            extras,
            shape,
            composer,
            ChangeFlags.update(flags or 1),
            mask
        )
    }
}
