package app.sender

import androidx.compose.ui.platform.s3_2
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM

class SenderStateCollector(private val viewModel: SenderTransferVM) {

    suspend fun collect() {
        // Suspends until the sender state flow ends.
        viewModel.dataSenderRepository.getStateFlow().collect(s3_2(viewModel, 14))
    }
}
