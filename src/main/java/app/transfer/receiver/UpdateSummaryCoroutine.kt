/*
 * Writes a DataInfo result's summary into the view model in this order: size label, progress
 * fraction, item list and time-left label. The caller supplies the byte sum and its text.
 */
package app.transfer.receiver

import app.config.ByteCount
import app.transfer3.DataInfo
import app.transfer3.ServiceResult
import app.ui.screens.ScreenComposables
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel

/** Coroutine that updates receiver-screen summary values for a fully loaded transfer. */
class UpdateSummaryCoroutine(
        private val viewModel: ReceiverTransferringDataScreenViewModel,
        private val sizeText: String,
        private val totalBytes: Long,
        private val source: ServiceResult,
        private val items: List<Any>,
) {

    fun run() {
        viewModel.sizeLabel.value = sizeText
        val data = source as DataInfo
        val totalSize = data.dataAndTime.totalData
        // Guards against division by zero: 500 bytes of a 2000 total give 0.25, and a zero total
        // gives 0.
        val fraction = if (totalSize == 0L) 0f else totalBytes.toFloat() / totalSize.toFloat()
        viewModel.progressFraction.setFraction(fraction)
        // Clearing first replaces the list instead of appending, so repeated updates don't
        // duplicate items.
        viewModel.sideEffects.clear()
        viewModel.sideEffects.addAll(items)
        val timeLeft = ByteCount(data.dataAndTime.timeLeft)
        val formatted = ScreenComposables.formatDuration(viewModel.formatter, timeLeft)
        viewModel.durationLabel.setValue(formatted)
    }
}
