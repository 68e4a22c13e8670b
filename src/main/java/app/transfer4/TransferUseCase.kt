package app.transfer4

/** The role ApplicationFileTransfer plays: the remote transfer's download (no member is called through it). */
interface TransferUseCase
