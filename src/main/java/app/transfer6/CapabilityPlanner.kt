/*
 * Builds the per-capability transfer records for a session and then moves each record through its
 * states. planTransfers creates one record per selected capability, in the given order.
 * isSupportedInMode decides whether a record's totals are measured by size or by item count. The
 * onCapability methods return updated copies with a clock timestamp and a new state, and they
 * never change the record they were given.
 */
package app.transfer6

import com.zalrozo.migration.internal.data.model.CapabilityInfo
import capability.CapabilityInteractor
import timing.BaseTimeProvider as BasePlanner
import app.format.units.ApkMode
import app.format.units.Capability
import time.DateTimeProvider
import app.request.Bytes
import app.request.DefaultTicker
import app.request.TransferData
import app.request.TransferState
import app.request.TransferredDataInfo

class CapabilityPlanner(
    timeProvider: DateTimeProvider,
    private val capabilityInteractor: CapabilityInteractor
) : BasePlanner(timeProvider) {

    /**
     * Returns true when progress for this capability is measured by size rather than by count.
     * APPS depends on the APK mode; every other capability is decided by
     * capabilityInteractor.isSizeBased.
     */
    fun isSupportedInMode(selectedCapabilityInfo: CapabilityInfo, mode: ApkMode): Boolean {
        return when (selectedCapabilityInfo.capability) {
            // This inner when has no else branch, so any new ApkMode value must be given a branch
            // here before the code will compile.
            Capability.APPS -> when (mode) {
                ApkMode.APK_MODE_SIZE -> true
                ApkMode.APK_MODE_LIST -> false
            }

            else -> capabilityInteractor.isSizeBased(selectedCapabilityInfo.capability)
        }
    }

    fun planTransfers(
        capabilities: List<CapabilityInfo>, apkTransferMode: ApkMode
    ): ArrayList<TransferData> {
        // Each capability becomes a record with both timestamps set to -1 and an empty transferred
        // list. For [APPS, X] in APK_MODE_LIST, APPS gets its count in both totals and starts
        // TRANSFERRING, while X starts in QUEUE. An empty input gives an empty list.
        return capabilities.mapIndexed { index, selectedCapabilityInfo ->
            TransferData(
                transferredData = ArrayList(), startTime = -1, endTime = -1, transferredDataInfo = TransferredDataInfo(
                    selectedCapabilityInfo.capability, 0, 0,
                    if (isSupportedInMode(selectedCapabilityInfo, apkTransferMode)) {
                        // When the capability is size-based, its selected size fills this total
                        // and the next one.
                        selectedCapabilityInfo.size
                    } else {
                        selectedCapabilityInfo.count
                    },
                    if (isSupportedInMode(selectedCapabilityInfo, apkTransferMode)) {
                        selectedCapabilityInfo.size
                    } else {
                        selectedCapabilityInfo.count
                    }, 0,
                    if (index == 0) TransferState.TRANSFERRING else TransferState.QUEUE,
                    if (isSupportedInMode(selectedCapabilityInfo, apkTransferMode)) {

                        // Only size-based records get a Bytes holder with an empty list;
                        // count-based records share DefaultTicker.instance.
                        Bytes(ArrayList())
                    } else
                        DefaultTicker.instance
                )
            )
        }.toCollection(ArrayList(capabilities.size))
    }

    /** The capability started: its record is being transferred, from now. */
    fun onCapabilityStarted(event: CapabilityStart, transferredData: TransferData): TransferData =
        transferredData.copy(
            startTime = timeProvider.clock.millis(),
            transferredDataInfo = transferredData.transferredDataInfo.copy(state = TransferState.TRANSFERRING)
        )

    /** The capability ended in [transferState] (transferred, or skipped by the receiver), now. */
    fun onCapabilityCompleted(transferredData: TransferData, transferState: TransferState): TransferData =
        transferredData.copy(
            endTime = timeProvider.clock.millis(),
            transferredDataInfo = transferredData.transferredDataInfo.copy(state = transferState)
        )

    /** The capability was skipped, now. */
    fun onCapabilitySkipped(transferredData: TransferData): TransferData =
        onCapabilityCompleted(transferredData, TransferState.SKIPPED)
}
