package app.sender.ui

import com.zalrozo.beam.share.presentation.connection.sender.SenderConnectionViewModel
import kotlinx.coroutines.CoroutineScope
// Collects the repository's connection states for as long as the scope lives.
internal fun connectionStateCollector(viewModel: SenderConnectionViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.dataSenderRepo.getStateFlow()
        .collect(ConnectionStateObserver(viewModel, 0))
}
