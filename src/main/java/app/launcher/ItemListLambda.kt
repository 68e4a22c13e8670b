/*
 * Builds a flow with ColorResources.observe from c1_2(stateFlow, 27) and collects it with an
 * ItemListCollector that shares this object's callback, items and pager, so each emitted value
 * drives paging.
 */
package app.launcher

import androidx.compose.ui.platform.c1_2
import app.threading.ColorResources
import app.ui.lazy.LazyListStateHolder
import app.widgets.CountdownState
import kotlinx.coroutines.CoroutineScope

class ItemListLambda(
    val stateFlow: CountdownState,
    val onItem: (Any?) -> Unit,
    val items: List<*>,
    val pager: LazyListStateHolder,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val listFlow = ColorResources.observe(c1_2(stateFlow, 27))
        val collector = ItemListCollector(
            onItem = onItem,
            items = items,
            pager = pager,
            stateFlow = stateFlow,
        )
        listFlow.collect(collector)
    }
}
