/*
 * Turns a DataInfo result into progress items, sums their sizes and hands the items, the sum and
 * the text made from it to UpdateSummaryCoroutine on the view model's IO dispatcher. The source
 * must be a DataInfo, or the cast throws.
 */
package app.transfer.receiver

import androidx.work.k0_2
import app.transfer3.DataInfo
import app.transfer3.ServiceResult
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import kotlinx.coroutines.withContext
import scopes.EventLogger

/** Coroutine that computes transfer totals and passes them to UpdateSummaryCoroutine. */
class ComputeTotalsCoroutine(
        private val source: ServiceResult,
        private val viewModel: ReceiverTransferringDataScreenViewModel,
) {

    suspend fun run() {
        val data = (source as DataInfo).list
        val items = data.map { ReceiverTransferringDataScreenViewModel.buildProgressItem(viewModel, it) }
        var total = 0L
        var i = 0
        // Sums every item's size, so items of 100, 200 and 50 give 350. An empty list gives 0.
        while (i < items.size) {
            total += items[i].size
            i++
        }
        val t = total
        val totalSizeText = k0_2.x(total)
        withContext((viewModel.dispatcher as EventLogger).ioDispatcher) {
            UpdateSummaryCoroutine(viewModel, totalSizeText, t, source, items).run()
        }
    }
}
