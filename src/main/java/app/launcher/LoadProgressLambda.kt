/*
 * Observes an ItemsPager built from the pager with 4 and collects each emitted value with a
 * ProgressCollector. The collector gets onItem as its progress callback, plus the countdown state,
 * the loading flag, the items and the three page Refs. The scope argument is not used.
 */
package app.launcher

import app.flow2.ProgressState
import app.state.Ref
import app.threading.ColorResources
import app.ui.lazy.ItemsPager
import app.ui.lazy.LazyListStateHolder
import app.widgets.CountdownState
import kotlinx.coroutines.CoroutineScope

class LoadProgressLambda(
    val pager: LazyListStateHolder,
    val onItem: (Any?) -> Unit,
    val stateFlow: CountdownState,
    val loading: ProgressState,
    val items: List<*>,
    val pageNumber: Ref<Int>,
    val pageCount: Ref<Int>,
    val pageSize: Ref<Int>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val pagerFlow = ColorResources.observe(ItemsPager(pager, 4))
        val collector = ProgressCollector(
            onProgress = onItem,
            stateFlow = stateFlow,
            loading = loading,
            items = items,
            pageNumber = pageNumber,
            pageCount = pageCount,
            pageSize = pageSize,
        )
        pagerFlow.collect(collector)
    }
}
