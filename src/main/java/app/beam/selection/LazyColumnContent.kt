/*
 * A function object that fills a lazy list or grid with items. It keeps its arguments in untyped
 * slots whose meaning depends on kind. The selection constructor stores the caller's index as
 * kind: 0 lays out a list and 1 a grid of SelectionListComposable items. The button constructor
 * fixes kind at 2 and lays out ScreenItemsContent items from the pair's second list. invoke
 * dispatches on kind, and each branch casts the slots back to the types its constructor put there.
 */
package app.beam.selection

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.account.ContentType
import app.mapping.PreviewLambdas
import app.jalnero.IndexedItemMapper
import app.share2.FileShareHandler
import app.tiles.ItemsSource
import app.tiles.LazyScope
import app.ui.restore.BackupListLambda
import app.ui.screens2.ScreenItemsContent
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle
import app.ui3.WindowSizeClass
import kotlinx.coroutines.CoroutineScope
import routing.Navigator

/**
 * The two constructors share slots. selectionStore holds a CoroutineScope or a ButtonIcon, scope
 * holds a FileShareHandler or a ButtonStyle, and dataSource holds a Navigator or a Function3.
 */
class LazyColumnContent private constructor(
    private val kind: Int,
    private val values: Any?,
    private val type: Any?,
    private val onClick: ((Any?) -> Unit)?,
    private val selectionStore: Any?,
    private val scope: Any?,
    private val dataSource: Any?
) : (Any?) -> Unit {
    /**
     * index becomes kind and must be 0 for the list or 1 for the grid. Any other value reaches the
     * pair branch, and the cast of items to Pair fails there.
     */
    constructor(
        items: List<Any?>,
        kind: ContentType,
        onClick: (Any?) -> Unit,
        scope: CoroutineScope,
        sender: FileShareHandler,
        navigator: Navigator,
        index: Int
    ) : this(index, items, kind, onClick, scope, sender, navigator)

    /**
     * kind is always 2, so invoke takes the list path and lazyColumnContent takes its pair branch.
     */
    constructor(
        pair: Pair<*, *>,
        windowSize: WindowSizeClass,
        icon: ButtonIcon,
        style: ButtonStyle,
        onClick: (Any?) -> Unit,
        content: Function3<*, *, *, *>
    ) : this(2, pair, windowSize, onClick, icon, style, content)

    /**
     * The argument must match kind: a LazyGridScope for 1 and a LazyScope otherwise, or the cast
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> lazyColumnContent(p1 as LazyScope)
            1 -> gridContent(p1 as LazyGridScope)
            else -> lazyColumnContent(p1 as LazyScope)
        }
    }

    private fun lazyColumnContent(listScope: LazyScope) {
        // kind 0 means the selection slots are filled. Any other kind is read as the button
        // constructor's layout.
        if (kind == 0) {
            val list = values as List<Any?>
            val itemKey = PreviewLambdas.PreviewSuccess
            val contentType = type as ContentType
            val onClick = onClick!!
            val selectionScope = selectionStore as CoroutineScope
            val sender = scope as FileShareHandler
            val navigator = dataSource as Navigator

            val size = list.size
            // keyFactory is null only when PreviewLambdas.PreviewSuccess is null. The other two
            // paths pass no key.
            val keyFactory = if (itemKey != null) IndexedItemMapper(2, list, itemKey) else null

            val typeLambda = BackupListLambda(list, 6)
            val itemContent = SelectionListComposable(list, contentType, onClick, selectionScope, sender, navigator, 0)

            (listScope as ItemsSource).items(size, keyFactory, typeLambda, itemContent)

        } else {
            // The items come from the pair's second element, and the whole pair is also passed to
            // ScreenItemsContent.
            val pair = values as Pair<*, *>
            val second = pair.second as List<Any?>
            val windowSize = type as WindowSizeClass
            val icon = selectionStore as ButtonIcon
            val style = scope as ButtonStyle
            val onClick = onClick!!
            val function = dataSource as Function3<*, *, *, *>

            val size = second.size

            val typeLambda = BackupListLambda(second, 1)
            val itemContent = ScreenItemsContent(second, windowSize, icon, style, onClick, function, pair)

            (listScope as ItemsSource).items(size, null, typeLambda, itemContent)
        }
    }

    /**
     * Mirrors the kind 0 branch with the same slot casts. The item content is built with 1 instead
     * of 0, and no key or span lambda is passed.
     */
    private fun gridContent(gridScope: LazyGridScope) {
        val items = values as List<Any?>
        val contentType = type as ContentType
        val click = onClick!!
        val selectionScope = selectionStore as CoroutineScope
        val sender = scope as FileShareHandler
        val navigator = dataSource as Navigator

        val size = items.size
        val typeLambda = BackupListLambda(items, 7)
        val itemContent = SelectionListComposable(items, contentType, click, selectionScope, sender, navigator, 1)

        (gridScope as LazyGridScope).items(size, null, null, typeLambda, itemContent)
    }
}
