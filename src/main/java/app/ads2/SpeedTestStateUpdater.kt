/*
 * Applies one speed result to a SpeedTestState, choosing the case by index: 0 treats the result as
 * a download speed, 1 as an upload speed, and any other value as a ping. Both speed cases map the
 * speed onto gauge progress through the view model, show the localised operation name and a Mbps
 * label, and mark the test as running. The ping case clears the running flag and records the ping
 * in whole milliseconds. Every case returns a copy and leaves the input state unchanged.
 */
package app.ads2

import com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM
import com.brabedor.datatransferapp.filesharing.R
import netstats.DownloadSpeed
import netstats.Ping
import model.SpeedResult
import netstats.UploadSpeed
import kotlin.math.roundToInt

class SpeedTestStateUpdater(
    private val vm: SpeedTestVM,
    private val update: SpeedResult,
    private val index: Int
) : Function1<SpeedTestState, SpeedTestState> {

    fun updateUiState(state: SpeedTestState): SpeedTestState {
        // The index must match the runtime type of update, or the cast in that branch throws
        // ClassCastException.
        return when (index) {
            0 -> {
                val downloadSpeed = update as DownloadSpeed
                val p = SpeedTestVM.speedToProgress(vm, downloadSpeed.speed)
                // The label uses the speed's plain string form, so 42.5 becomes "42.5 Mbps".
                val speedLabel = "${downloadSpeed.speed} Mbps"
                state.copy(
                    progress = p,
                    currentSpeedValue = downloadSpeed.speed.toFloat(),
                    currentOperation = vm.stringResource.getString(R.string.download, *emptyArray<Any>()),
                    speedTestInProgress = true,
                    download = speedLabel
                )
            }
            1 -> {
                val uploadSpeed = update as UploadSpeed
                val p = SpeedTestVM.speedToProgress(vm, uploadSpeed.speed)
                val speedLabel = "${uploadSpeed.speed} Mbps"
                state.copy(
                    progress = p,
                    currentSpeedValue = uploadSpeed.speed.toFloat(),
                    currentOperation = vm.stringResource.getString(R.string.upload, *emptyArray<Any>()),
                    speedTestInProgress = true,
                    upload = speedLabel
                )
            }
            else -> {
                val ping = update as Ping
                // The ping is rounded to whole milliseconds, so 23.6 becomes "24 ms"; progress and
                // the speed labels keep their previous values.
                state.copy(
                    speedTestInProgress = false,
                    ping = "${ping.ping.roundToInt()} ms"
                )
            }
        }
    }

    /**
     * Lets the updater be passed anywhere a SpeedTestState-to-SpeedTestState function is expected.
     */
    override fun invoke(p1: SpeedTestState) = updateUiState(p1)
}
