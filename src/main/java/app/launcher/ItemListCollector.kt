/*
 * Reacts to integer signals from a flow. For 1 or -1 it may hand the item at the pager's current
 * page to onItem. It then loads the next page while currentPage is below totalPages, for example
 * page 3 of 5 loads page 4. Finally it collects the countdown state's events.
 */
package app.launcher

import app.ui.lazy.LazyListStateHolder
import app.widgets.CountdownState
import app.widgets.StateTargetCollector
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import kotlinx.coroutines.flow.FlowCollector

/** Collector for item list updates. */
class ItemListCollector(
    val onItem: (Any?) -> Unit,
    val items: List<*>,
    val pager: LazyListStateHolder,
    val stateFlow: CountdownState,
) : FlowCollector<Any?> {
    /**
     * Each value must be a Number and is truncated to Int, so 1.0 becomes 1.
     */
    override suspend fun emit(value: Any?) = emitItems((value as Number).toInt())

    suspend fun emitItems(value: Int) {
        val localPager = pager
        val localItems = items
        val localOnItem = onItem
        // 1 always hands the current item on, -1 only when it is not marked
        when (value) {
            1 -> {
                localOnItem(localItems[localPager.currentPage()])
                if (localPager.currentPage() < localPager.totalPages()) {
                    LazyListStateHolder.loadPage(localPager, localPager.currentPage() + 1)
                }
            }
            -1 -> {
                // Items must be MediaEntity instances here, or the cast throws.
                if (!(localItems[localPager.currentPage()] as MediaEntity).isMarked) {
                    localOnItem(localItems[localPager.currentPage()])
                }
                if (localPager.currentPage() < localPager.totalPages()) {
                    LazyListStateHolder.loadPage(localPager, localPager.currentPage() + 1)
                }
            }
        }
        // Runs for every value, including values other than 1 and -1, and suspends until the
        // events flow completes.
        stateFlow.events.collect(StateTargetCollector(stateFlow, 0))
    }
}
