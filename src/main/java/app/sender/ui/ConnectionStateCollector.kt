package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import app.share.ui.i0_2

// Collects the repository's connection states for as long as the scope lives.
internal fun connectionStateCollector(viewModel: SenderConnectionViewModel): suspend i0_2.() -> Unit = {
    viewModel.dataSenderRepo.getStateFlow()
        .collect(ConnectionStateObserver(viewModel, 0))
}
