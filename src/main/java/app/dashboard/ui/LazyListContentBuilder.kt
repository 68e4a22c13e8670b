/*
 * Builds lazy grid and column content, and per-index lookups, from one list and a kind number.
 * invoke dispatches on kind, and each builder case registers list.size items with a
 * ComposableItemLambda renderer and a content-type lambda. That content type is often a nested
 * LazyListContentBuilder whose onClick is a MediaStateReducer sort value. The nested builder's
 * kind falls through to index lookup, so it returns that sort value applied to the item.
 */
package app.dashboard.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.animation.ToggleListReducer
import app.battery.life.ComposableItemLambda
import app.media.ui.MediaStateReducer
import app.tiles.ItemsSource
import app.tiles.LazyScope
import app.ui.lazy.GridSpan
import app.ui.restore.BackupListLambda

class LazyListContentBuilder(
    private val onClick: (Any?) -> Any?,
    private val list: List<Any?>,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * The nested builders below pass the sort value first and the list second, which matches the
     * primary constructor and makes the sort value their onClick.
     */
    constructor(list: List<Any?>, onClick: (Any?) -> Any?, kind: Int) : this(onClick, list, kind)

    // Kinds 0, 7 and 13 fill a grid, 11, 15, 17 and 20 fill a column; the others map an index to its item.
    override fun invoke(it: Any?): Any? = when (kind) {
        // The casts throw ClassCastException if a grid kind gets a scope that is not a
        // LazyGridScope, a column kind gets one that is not a LazyScope, or any other kind gets a
        // non-Number.
        0, 7, 13 -> buildLazyGrid(it as LazyGridScope)
        11, 15, 17, 20 -> buildLazyColumn(it as LazyScope)
        else -> invoke((it as Number).toInt())
    }

    /**
     * list[index] throws IndexOutOfBoundsException for an index outside 0 until list.size.
     */
    fun invoke(index: Int): Any? {
        return onClick(
            list[index]
        )
    }

    fun buildLazyColumn(scope: LazyScope) {
        val items = list
        val size = items.size
        // invoke calls this only for kinds 11, 15, 17 and 20, so the else branch serves kind 20.
        when (kind) {
            11 -> {
                val sortOrder = MediaStateReducer.LIST_SORT_D
                scope as ItemsSource
                val count = size
                val key = null
                // Kind 10 is not a grid or column kind, so this builder does index lookup. For
                // item i, the content type is LIST_SORT_D applied to list[i]. Kinds 14 and 16
                // below work the same way with LIST_SORT_F and LIST_SORT_K.
                val contentType = LazyListContentBuilder(sortOrder, list, 10)
                val itemContent = ComposableItemLambda(list, onClick, 6)
                scope.items(
                    count,
                    key,
                    contentType,
                    itemContent
                )
            }

            15 -> {
                val sortOrder = MediaStateReducer.LIST_SORT_F
                scope as ItemsSource
                val count = size
                val key = null
                val contentType = LazyListContentBuilder(sortOrder, list, 14)
                val itemContent = ComposableItemLambda(list, onClick, 8)
                scope.items(count, key, contentType, itemContent)
            }

            17 -> {
                val sortOrder = MediaStateReducer.LIST_SORT_K
                scope as ItemsSource
                val count = size
                val key = null
                val contentType = LazyListContentBuilder(sortOrder, list, 16)
                val itemContent = ComposableItemLambda(list, onClick, 9)
                scope.items(count, key, contentType, itemContent)
            }

            else -> {
                // Kind 20 takes its content type from a BackupListLambda instead of a sort value.
                val contentType = BackupListLambda(list, 5)
                scope as ItemsSource
                val count = size
                val key = null
                val itemContent = ComposableItemLambda(list, onClick, 12)
                scope.items(count, key, contentType, itemContent)
            }
        }
    }

    fun buildLazyGrid(scope: LazyGridScope) {
        // invoke calls this only for kinds 0, 7 and 13, so the else branch serves kind 13.
        when (kind) {
            0 -> {
                scope as LazyGridScope
                val items = list
                val count = items.size
                // Kind 0 is the only case that supplies a key lambda. It also uses the fixed
                // GridSpan.INSTANCE as its content type.
                val key = ToggleListReducer(list, 14)
                val span = null
                val contentType = GridSpan.INSTANCE
                val itemContent = ComposableItemLambda(list, onClick, 4)
                scope.items(count, key, span, contentType, itemContent)
            }

            7 -> {
                scope as LazyGridScope
                val items = list
                val count = items.size
                val key = null
                val span = null
                val contentType = ToggleListReducer(list, 26)
                val itemContent = ComposableItemLambda(list, onClick, 5)
                scope.items(count, key, span, contentType, itemContent)
            }

            else -> {
                scope as LazyGridScope
                val items = list
                val count = items.size
                val key = null
                val span = null
                // Kind 12 is another index-lookup kind, so the content type of item i is
                // LIST_SORT_E applied to list[i].
                val contentType = LazyListContentBuilder(MediaStateReducer.LIST_SORT_E, list, 12)
                val itemContent = ComposableItemLambda(list, onClick, 7)
                scope.items(count, key, span, contentType, itemContent)
            }
        }
    }
}
