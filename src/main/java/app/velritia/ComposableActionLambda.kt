/*
 * Turns a list item and its callback into a (Composer, Int) function Compose can call later;
 * invoke forwards to render, which passes the item to one of two composables.
 */
package app.velritia

import androidx.compose.runtime.Composer
import app.menu.items.ListHeader
import app.ui.components.ViewModelScopes
import app.ui.screens.ScreenComposables
import xu.ChangedFlags

class ComposableActionLambda(
    private val item: ListHeader,
    private val onAction: (ListHeader) -> Unit,
    private val changedFlags: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    // kind selects which composable renders the item
    fun render(composer: Composer, changed: Int) {
        when (kind) {
            // The flags handed on come from the stored changedFlags with bit 1 set, so 4 becomes
            // 5.
            0 -> ViewModelScopes.showOptionItem(item, onAction, composer, ChangedFlags.Y(changedFlags or 1))
            else -> ScreenComposables.showListItem(item, onAction, composer, ChangedFlags.Y(changedFlags or 1))
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        render(p1, p2)
    }
}
