/*
 * Turns each SpeedEvent into a state update on SpeedTestVM. Speed and ping readings go through
 * SpeedTestStateUpdater; stop, failure, completion and idle events set progress or the button
 * state directly.
 */
package app.ads2

import com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM
import netstats.Completed
import netstats.DownloadSpeed
import netstats.Failed
import netstats.Idle
import netstats.Ping
import netstats.SpeedEvent
import netstats.Stopped
import netstats.UploadSpeed

/**
 * 网速测試事件收集器。收集 [SpeedEvent] 並更新 [SpeedTestVM] 状态。
 */
 class SpeedTestEventCollector2(
    private val viewModel: SpeedTestVM
) : suspend (SpeedEvent) -> Unit {

    override suspend operator fun invoke(event: SpeedEvent) {
        when (event) {
            is DownloadSpeed -> viewModel.updateState(SpeedTestStateUpdater(viewModel, event, 0))
            is UploadSpeed -> viewModel.updateState(SpeedTestStateUpdater(viewModel, event, 1))
            is Ping -> viewModel.updateState(SpeedTestStateUpdater(viewModel, event, 2))
            is Stopped -> viewModel.updateState { copy(progress = 0f) }
            is Failed -> viewModel.updateState { copy(speedButtonState = LoadStatus.FINISHED) }
            is Completed -> viewModel.updateState { copy(speedButtonState = LoadStatus.IN_PROGRESS) }
            is Idle -> {
                // Idle (a measure that failed) ends the test; the retry that the code started here
                // (AssetSyncService) stands nowhere.
                viewModel.updateState { copy(speedButtonState = LoadStatus.FINISHED) }
            }
        }
    }
}
