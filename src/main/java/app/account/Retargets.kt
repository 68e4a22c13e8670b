package app.account

typealias RemoteTransfer = app.storage.RemoteTransfer
typealias TransferMode = com.zalrozo.transfer.common.model.TransferMode
typealias LocalTransferMode2 = com.zalrozo.transfer.common.model.LocalTransferMode
