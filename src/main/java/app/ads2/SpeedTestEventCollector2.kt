package app.ads2

import app.backup.scan.MultiPurposeLambda
import com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM
import netstats.Completed
import netstats.DownloadSpeed
import netstats.Failed
import netstats.Idle
import netstats.Ping
import netstats.SpeedEvent
import netstats.Stopped
import netstats.UploadSpeed
import support.ViewModelScopes
import tasks.CoroutineLauncher

/**
 * 网速测試事件收集器。收集 [SpeedEvent] 並更新 [SpeedTestVM] 状态。
 */
 class SpeedTestEventCollector2(
    private val viewModel: SpeedTestVM
) : suspend (SpeedEvent) -> Unit {

    override suspend operator fun invoke(event: SpeedEvent) {
        // All speed readings share one updater. The third argument (0, 1, 2) marks a download,
        // upload or ping reading.
        when (event) {
            is DownloadSpeed -> viewModel.updateState(SpeedTestStateUpdater(viewModel, event, 0))
            is UploadSpeed -> viewModel.updateState(SpeedTestStateUpdater(viewModel, event, 1))
            is Ping -> viewModel.updateState(SpeedTestStateUpdater(viewModel, event, 2))
            is Stopped -> viewModel.updateState(MultiPurposeLambda.FILTER_CLEAR_STATE)
            is Failed -> viewModel.updateState(MultiPurposeLambda.FILTER_ALL_STATE)
            is Completed -> viewModel.updateState(MultiPurposeLambda.FILTER_DONE_STATE)
            is Idle -> {
                // Idle sets the progress state first, then starts AssetSyncService in the view
                // model's scope rather than in this collector's coroutine.
                viewModel.updateState(MultiPurposeLambda.FILTER_PROGRESS_STATE)
                CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), block = AssetSyncService(viewModel))
            }
        }
    }
}
