package cj

/** The receiver's plain signals, as its event flow carries them. */
enum class ReceiverSignal { TRANSFER_PAUSED, RECONNECTION_FAILED, WAITING, CONNECTION_REJECTED }

/** The suppliers of the receiver's plain signals, for DataReceiverRepo.emitValue. */
object StateEvents {
    val transferPaused: () -> Any? = { ReceiverSignal.TRANSFER_PAUSED }
    val reconnectionFailed: () -> Any? = { ReceiverSignal.RECONNECTION_FAILED }
    val waiting: () -> Any? = { ReceiverSignal.WAITING }
}
