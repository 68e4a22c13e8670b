/*
 * Function object that calls CapitalizationMapper.SelectionContent again with the arguments it
 * captured, taking only the Composer from its caller. The incoming Int is ignored. The first flags
 * word is `$changed` with bit 0 set, passed through ChangedFlags.update, and `$changed1` is
 * forwarded unchanged.
 */
package app.beam.selection

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import recompose.ChangedFlags
import screens.CapitalizationMapper

class SelectionScreenComposable(
    val `$state`: Modifier,
    val `$items`: List<Content>,
    val `$selectedIndex`: Int,
    val `$showHeader`: Boolean,
    val `$enabled`: Boolean,
    val `$actions`: ii.p_2,
    val `$onSelect`: (Any?) -> Unit,
    val `$onBack`: (Any?) -> Unit,
    val `$onDone`: (Any?) -> Unit,
    val `$changed`: Int,
    val `$changed1`: Int
) : (Composer, Int) -> Unit {

    override fun invoke(p0: Composer, p1: Int) {
        CapitalizationMapper.SelectionContent(
            `$state`, `$items`, `$selectedIndex`, `$showHeader`, `$enabled`,
            `$actions`, `$onSelect`, `$onBack`, `$onDone`,
            p0, ChangedFlags.update(`$changed` or 1), `$changed1`
        )
    }
}
