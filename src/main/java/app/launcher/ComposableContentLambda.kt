/*
 * Wraps the arguments of a swipeable list screen as a (ComposeContext, Int) function. Invoking it
 * passes every stored value, together with the given composer, to ScreenComposables.SwipeableList.
 */
package app.launcher

import app.state.ComposeContext
import app.ui.compose2.ScreenComposables
import app.ui.compose3.ComposeUtils
import app.ui.lazy.LazyListStateHolder
import app.ui3.ScreenWidthClass

class ComposableContentLambda(
    val pager: LazyListStateHolder,
    val items: List<*>,
    val expanded: Boolean,
    val onSelect: (Any?) -> Unit,
    val widthClass: ScreenWidthClass,
    val enabled: Boolean,
    val onClick: (Any?) -> Unit,
    val content: (Any?, Any?) -> Unit,
    val flags: Int,
    val extra: Int,
) : (ComposeContext, Int) -> Unit {
    override fun invoke(composer: ComposeContext, changed: Int) {
        // The changed argument is not used. Only the stored flags, with the lowest bit forced on
        // by "or 1", are passed through ComposeUtils.changedFlags.
        ScreenComposables.SwipeableList(
            pager = pager,
            items = items,
            expanded = expanded,
            onSelect = onSelect,
            widthClass = widthClass,
            enabled = enabled,
            onClick = onClick,
            content = content,
            composer = composer,
            flags = ComposeUtils.changedFlags(flags or 1),
            extra = extra,
        )
    }
}
