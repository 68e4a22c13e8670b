package app.transfer6

import app.format.units.ApkMode
import app.format.units.Capability
import app.request.Bytes
import app.request.TransferData
import com.zalrozo.migration.internal.data.model.CapabilityInfo

/**
 * Resets the repository's transfer state for this route, builds the transfer list, and only then
 * starts the capability sender.
 */
class CapabilityInfoCollector(
    private val repository: DataSenderRepository,
    private val routeState: RouteState,
    private val apkMode: ApkMode
) {
    suspend fun collect() {
        repository.transferMode = routeState.source
        repository.transferType = routeState
        // Cleared first so entries from an earlier run never mix with the list rebuilt below.
        repository.transferDataList.clear()

        val stateBuilder = repository.senderTransferStateBuilder
        val transferDataList: List<TransferData>

        when (routeState) {
            is CloneTransfer -> {
                val deviceInfo = repository.packetDataHolder.loadDeviceInformation()
                transferDataList = stateBuilder.planTransfers(routeState.capabilitiesList, apkMode)
            }

            is ShareTransfer -> {
                // Only capabilities sent as files and apps report their payload count
                val capabilityInfoList = routeState.mediaList.map { (capability, payloads) ->
                    val count = if (repository.capabilityInteractor.isSizeBased(capability) || capability == Capability.APPS) payloads.size.toLong() else 0L
                    // Their size is the files' bytes; other capabilities get 0 here, the same as
                    // their count.
                    val size = if (repository.capabilityInteractor.isSizeBased(capability) || capability == Capability.APPS) payloads.sumOf { it.size } else 0L
                    CapabilityInfo(capability, count, size)
                }

                // The start goes out before planning, so it carries only the count and size
                // values built above (as the event the repository's handler reads, TwoWayConverter).
                repository.handleStateEvent(TwoWayConverter(capabilityInfoList))

                val deviceInfo = repository.packetDataHolder.loadDeviceInformation()
                transferDataList = stateBuilder.planTransfers(capabilityInfoList, apkMode).map { transferData ->
                    val payloads = routeState.mediaList[transferData.transferredDataInfo.capability]?.toMutableList() ?: mutableListOf()
                    // A capability missing from mediaList gets an empty payload list rather than
                    // null.
                    transferData.copy(transferredDataInfo = transferData.transferredDataInfo.copy(dataDetails = Bytes(payloads)))
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // The list is filled before notifyDataChanged, and startTransfer runs only after both.
        repository.transferDataList.addAll(transferDataList)
        repository.notifyDataChanged()
        repository.capabilitiesDataSender.startTransfer(routeState, repository, repository, true)
        repository.checkTransferId(repository, routeState)
    }
}
