/*
 * Holds every argument of a SelectionModeBar call and replays that call when invoked with a
 * composer, as a restartable composable body. The first changed mask has its lowest bit forced on
 * before ChangedFlags.update. changed1 goes through update unchanged, and defaults is passed as
 * stored.
 */
package app.ui3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.screens.SelectionModeBar
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle
import recompose.ChangedFlags
class PlanContent(
    val modifier: Modifier,
    val label: String,
    val item: ButtonIcon,
    val style: ButtonStyle,
    val enabled: Boolean,
    val kind: Int,
    val text: String,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val onDone: () -> Unit,
    val content: ((Any, Composer, Int) -> Unit)?,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) = SelectionModeBar(
        modifier, label, item, style, enabled, kind, text, onClick, onLongClick, onDone, content,
        composer, ChangedFlags.update(changed or 1), ChangedFlags.update(changed1), defaults)
}
