package app.home2

import app.ui.lazy.ItemsKey
import app.ui.lazy.LazyItemScope

class IndexedLongLambda(
    val variant: Int,
    private val items: List<Any?>,
    private val transform: Function2<LazyItemScope, Any?, ItemsKey>
) : Function2<LazyItemScope, Int, ItemsKey> {

    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    fun keyValue(scope: LazyItemScope, index: Int): Long {
        return transform(scope, items[index]).value
    }

    override fun invoke(scope: LazyItemScope, index: Int): ItemsKey {
        return ItemsKey(keyValue(scope, index))
    }
}
