/*
 * Holds a receiver, an argument, an index and a changed value, and when invoked calls one of
 * thirteen branches chosen by kind, passing on the Composer it is given. LazyItemProvider uses
 * kind 0 as the restart block that runs Item again with the same index and key.
 */
package app.tiles

import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.cards.CardComposables
import app.cards.DetailState
import app.cards.InfoCardState
import app.helpers.ChangedFlags
import app.share.ui.ComposeHelpers
import settings.items.SuggestionItem
import settings.items.SwitchItem
import app.layout.LayoutScope
import app.status.StatusState
import app.ui.ClickOptions
import app.ui.ScopeComposables
import app.ui.TextComposables
import app.ui.TitleStyle
import app.ui.shared.ScreenComposables

/**
 * The primary constructor is private. The three public ones differ only in parameter order, and
 * all of them store their arguments in the same fields.
 */
class DelegatingLambda2 private constructor(
    val kind: Int,
    val index: Int,
    val receiver: Any,
    val arg: Any,
    val changed: Int,
) : (Composer, Int) -> Unit {

    constructor(index: Int, receiver: Any, arg: (Any?) -> Any?, changed: Int, kind: Int) :
        this(kind, index, receiver, arg, changed)

    constructor(receiver: Any, index: Int, arg: Any, changed: Int, kind: Int) :
        this(kind, index, receiver, arg, changed)

    constructor(receiver: Any, arg: Any, index: Int, changed: Int, kind: Int) :
        this(kind, index, receiver, arg, changed)

    /**
     * The incoming Int is not read. Kinds 0 to 4 and 7 send changed ORed with 1 through
     * ChangedFlags.update. The other kinds do the same with index and then pass changed unchanged
     * as a last argument, so in those kinds index is handled as a flag value.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            // For example, LazyItemProvider.Item with index 3, key k and changed 6 is replayed as
            // Item(3, k, composer, ChangedFlags.update(7)).
            0 -> {
                (receiver as LazyItemProvider).Item(index, arg, p1, ChangedFlags.update(changed or 0x01))
            }
            1 -> {
                (receiver as LazyGridItemProviderImpl).Item(index, arg, p1, ChangedFlags.update(changed or 0x01))
            }
            2 -> {
                (receiver as PagerLazyLayoutItemProvider).Item(index, arg, p1, ChangedFlags.update(changed or 0x01))
            }
            3 -> {
                ScreenComposables.showSwitch(index, receiver as SwitchItem, arg as (Any?) -> Any?, p1, ChangedFlags.update(changed or 1))
            }
            4 -> {
                ScreenComposables.showItem(index, receiver as SuggestionItem, arg as (Any?) -> Any?, p1, ChangedFlags.update(changed or 1))
            }
            5 -> {
                TextComposables.LabelText(receiver as CharSequence, arg as Modifier, p1, ChangedFlags.update(index or 1), changed)
            }
            6 -> {
                ScopeComposables.ScopedContent(receiver as LayoutScope, arg as Modifier, p1, ChangedFlags.update(index or 1), changed)
            }
            7 -> {
                TextComposables.OptionList(receiver as List<*>, index, arg as (Any?) -> Any?, p1, ChangedFlags.update(changed or 1))
            }
            8 -> {
                ComposeHelpers.TitleText(receiver as String, arg as TitleStyle, p1, ChangedFlags.update(index or 1), changed)
            }
            9 -> {
                ComposeHelpers.ClickableRow(receiver as () -> Any?, arg as ClickOptions, p1, ChangedFlags.update(index or 1), changed)
            }
            10 -> {
                CardComposables.InfoCard(receiver as Modifier, arg as InfoCardState, p1, ChangedFlags.update(index or 1), changed)
            }
            11 -> {
                ComposeHelpers.StatusPanel(receiver as Modifier, arg as StatusState, p1, ChangedFlags.update(index or 1), changed)
            }
            else -> {
                CardComposables.DetailCard(receiver as Modifier, arg as DetailState, p1, ChangedFlags.update(index or 1), changed)
            }
        }
    }
}
