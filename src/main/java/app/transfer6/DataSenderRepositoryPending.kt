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

            TransferStatus.FORWARDED -> {
                stateFlow.emit(event)
            }

            is CapabilitiesReceived -> {
                packetDataHolder.saveCapabilities(event.capabilities)
            }

}
