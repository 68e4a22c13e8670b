package app.transfer3

import app.request.TransferData
import kotlinx.coroutines.launch

/**
 * The member of DataReceiverRepo (moved unchanged, so that the rest of it builds) that does not
 * compile yet: handleDataInfo, which PacketDispatcher calls with what a packet carries, names a
 * sealed DataInfo (DataReceivedInfo, StartedInfo, ...) that the repo's packets do not have (they
 * are ServiceResults: TransferStarted, Disconnect, PermissionRequired, ...) and its tasks. It goes
 * back into DataReceiverRepo once it compiles.
 */
internal fun DataReceiverRepo.handleDataInfo(dataInfo: DataInfo) {
        when (dataInfo) {
            is DataInfo.DataReceivedInfo -> {
                packetDataHolder.hasPendingData()
                // Each capability starts with an empty history and zero sizes. The progress entry
                // is seeded before the list is swapped in.
                val newList = dataInfo.items.map { tdi -> TransferData(ArrayList(), 0L, 0L, tdi) }
                for (data in newList) {
                    with(data.transferredDataInfo) {
                        val t = transferTimeCalculation.estimate(capability, totalCount, transferredSize)
                        progressMap[capability] = DataAndTime(
                            t, transferredSize + skippedSizeOrCount, totalCount,
                        )
                    }
                }
                // Replaces the whole list. This happens before DataReceivedTask is launched so the
                // task sees the new entries.
                transferDataList.clear(); transferDataList.addAll(newList)
                isWifiCached = true
                scope.launch(block = DataReceivedTask(this, null))
            }
            is DataInfo.StartedInfo -> {
                isTransferCompleted = true
                emitAsync(DataInfoState(dataInfo, 0))
            }
            is DataInfo.EndInfo -> {
                isTransferCompleted = true
                emitAsync(DataInfoState(dataInfo, 1))
            }
            is DataInfo.Disconnected -> emitAsync(DataInfoState(dataInfo, 2))
            is DataInfo.Waiting -> emitAsync(StateEvents.waiting)
            DataInfo.Cancelled -> scope.launch(block = CancelledTask(this, null))
            DataInfo.Completed -> scope.launch(block = CompletedTask(this, null))
            is DataInfo.TransferIdReceived -> transferId = dataInfo.transferId
            is DataInfo.ConnectionAccepted, is DataInfo.ReconnectionAccepted -> {
                isDataReady = packetDataHolder.hasPendingData()
                cacheWifiInfo()
                emitAsync(DataInfoState(dataInfo, 3))
            }
            is DataInfo.Log -> Unit
            is DataInfo.Error -> emitAsync(DataInfoState(dataInfo, 4))
            DataInfo.Connecting, DataInfo.Connected, is DataInfo.Progress, is DataInfo.Status -> Unit
            is DataInfo.Heartbeat -> Unit
        }
    }
