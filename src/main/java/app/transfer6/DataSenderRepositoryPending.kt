package app.transfer6

import com.zalrozo.migration.internal.data.model.KDTData

// The members of DataSenderRepository (moved here unchanged, so that the rest of the class
// builds) that do not compile yet: the lazy data source (a decompiled switch lambda, case 6); the
// rebuilding of the transfer records from the KDT data of a resumed transfer, which names fields
// that KDTData and the transfer records (app.request.TransferData, TransferredDataInfo) do not
// have; and the branches of handleStateEvent for events that no packet carries (KdtDataReceived,
// CapabilitiesReceived, TransferStatus.FORWARDED). Each goes back into DataSenderRepository once
// it compiles.

internal class DataSenderRepositoryPending {
    private val lazyDataSource = lazy(SwitchLambda(this, 6))

    suspend fun buildTransferData(transferredDataList: List<KDTData>) {
        val newDataList = transferredDataList.map { data ->
            val details = data.items.toMutableList()
            val sizeBytes = data.sizeBytes.toLong()
            val timestamp = System.currentTimeMillis()
            val key = data.capabilityKey
            val capability = Capability.findByKey(key) ?: Capability.UNKNOWN
            val totalItems = data.totalItems.toLong()
            val failedItems = data.failedItems.toInt()
            val transferredItems = data.transferredItems.toLong()
            val sessionTransferredItems = data.transferredItems.toLong()
            val sessionTransferredSizeBytes = data.sessionSizeBytes.toLong()

            val transferStateKey = data.state
            val transferState = TransferState.fromKey(key = transferStateKey)
            val capabilityType = Capability.findByKey(key) ?: Capability.UNKNOWN
            val apkMode = transferSessionRepository.getTransferMode()
            // For APPS, planning depends on the APK mode: APK_MODE_SIZE is plannable and
            // APK_MODE_LIST is not. Other capabilities ask the capability interactor.
            val isCapabilityPlannable = if (capabilityType == Capability.APPS) {
                when (apkMode) {
                    ApkMode.APK_MODE_SIZE -> true
                    ApkMode.APK_MODE_LIST -> false
                }
            } else {
                capabilityInteractor.isPlannable(capabilityType)
            }

            val itemDetails = when {
                isCapabilityPlannable -> PlannedDataInfo(mutableListOf())
                else -> ItemsDataInfo
            }
            val currentItem = data.currentDetail?.let { CurrentObjectDetail(name = it.name, itemCount = it.itemCount) }
            TransferredDataInfo(
                capability = capability,
                totalItems = totalItems,
                failedItems = failedItems,
                transferredItems = transferredItems,
                sessionTransferredItems = sessionTransferredItems,
                sessionTransferredSizeBytes = sessionTransferredSizeBytes,
                totalSizeBytes = -1L,
                state = transferState,
                currentObjectDetail = currentItem,
                transferredDetails = itemDetails,
            ).let { transferredDataInfo ->
                TransferredData(
                    transferredData = details,
                    transferredSizeBytes = sizeBytes,
                    transferDate = timestamp,
                    transferredDataInfo = transferredDataInfo,
                )
            }
        }.toMutableList()
        // Only clone transfers replace the list. Other modes append the new entries to whatever is
        // already there.
        if (transferType is CloneTransfer) {
            for (i in 0 until transferDataList.size) {
                if (currentCapabilityKey == transferDataList[i].transferredDataInfo.capability.key) {
                    // Keeps the existing entry for the capability that skipCapability just marked.
                    // It also tells the peer that this capability is completed. Both lists must
                    // share indexes, and newDataList[i] throws if the new list is shorter than the
                    // old one.
                    newDataList[i] = transferDataList[i]
                    val trackMessage = CapabilityCompletedCommand(
                        capability = transferDataList[i].transferredDataInfo.capability
                    )
                    sendTransferRequest(
                        command = trackMessage,
                        transferMode = getTransferMode()
                    )
                    awaitingInitialData = false
                }
            }
            transferDataList.clear()
        }
        this.transferDataList.addAll(newDataList)
        stateFlow.emit(
            DataInfo(
                data = transferDataList.map { it.transferredDataInfo },
                senderDeviceName = senderName
            )
        )

        // buildMap keeps the last entry for a capability, so if the list holds duplicates, only
        // the later one reaches the resume data.
        val newResumeData = buildMap<Capability, TransferredDataDetails> {
            transferDataList.forEach { item ->
                val transferredDataInfo1 = item.transferredDataInfo
                put(
                    transferredDataInfo1.capability, TransferredDataDetails(
                        state = transferredDataInfo1.state,
                        transferredData = item.transferredData,
                        currentObjectDetail = transferredDataInfo1.currentObjectDetail
                    )
                )
            }
        }

        // The marker is used up here, so a later rebuild does not keep a stale entry.
        currentCapabilityKey = null
        scope.launch { capabilitiesDataSender.syncCapabilitySelection(resumeData = newResumeData) }
    }


            is KdtDataReceived -> {
                buildTransferData(event.data)
            }

            TransferStatus.FORWARDED -> {
                stateFlow.emit(event)
            }

            is CapabilitiesReceived -> {
                packetDataHolder.saveCapabilities(event.capabilities)
            }

}
