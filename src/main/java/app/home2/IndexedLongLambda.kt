/*
 * Maps a grid index to an ItemsKey: it looks up the item, applies the transform, then unwraps and
 * rewraps the Long value.
 */
package app.home2

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.ui.lazy.ItemsKey
class IndexedLongLambda(
    val variant: Int,
    private val items: List<Any?>,
    private val transform: Function2<LazyGridItemSpanScope, Any?, ItemsKey>
) : Function2<LazyGridItemSpanScope, Int, ItemsKey> {

    fun keyValue(scope: LazyGridItemSpanScope, index: Int): Long {
        // items is read at call time. An index outside its bounds throws
        // IndexOutOfBoundsException.
        return transform(scope, items[index]).value
    }

    override fun invoke(scope: LazyGridItemSpanScope, index: Int): ItemsKey {
        return ItemsKey(keyValue(scope, index))
    }
}
