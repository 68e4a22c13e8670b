/*
 * Supplies a lazy list's items to the lazy layout. Counts, content types and keys come from the
 * interval content, with the key index map consulted first for keys and indexes. Item wraps each
 * entry in a pinnable item tied to the list state's pinned items and registers a DelegatingLambda2
 * so it can recompose on its own.
 */
package app.tiles

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.runtime.Composer
import app.helpers.RuntimeHelpers
import app.lambdas.IndexedContentLambda

class LazyItemProvider(
    val state: LazyListState,
    val items: LazyListIntervalContent,
    val intervals: LazyItemScopeImpl,
    keyMap: NearestRangeKeyIndexMap,
) : LazyLayoutItemProvider {
    val keyMap: LazyLayoutKeyIndexMap = keyMap

    override val itemCount: Int
        get() = items.intervals.size

    override fun getIndex(key: Any): Int = keyMap.getIndex(key)

    override fun Item(index: Int, key: Any, composer: Composer, changed: Int) {
        composer.startRestartGroup(-462424778)
        // The flags keep only changed shifted into 0x70 and add 0xe08. For example, changed 6
        // gives 0x30 | 0xe08 = 0xe38.
        LazyLayoutPinnableItem(
            key,
            index,
            state.pinnedItems,
            RuntimeHelpers.composableLambda(composer, -824725566, IndexedContentLambda(this, index, 1)),
            composer,
            (changed shl 3) and 0x70 or 0xe08,
        )
        composer.endRestartGroup()?.updateScope(DelegatingLambda2(this, index, key, changed, 0))
    }

    override fun getContentType(index: Int): Any? =
        items.getContentType(index)

    /**
     * The key map's key wins, and the content's own key is used only when the map returns null.
     */
    override fun getKey(index: Int): Any =
        keyMap.getKey(index) ?: items.getKey(index)

    /**
     * Equality and hash use only items, so two providers over the same content are equal whatever
     * their state or key map.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LazyItemProvider) {
            return false
        }
        return items == other.items
    }

    override fun hashCode(): Int = items.hashCode()
}
