package app.transfer6

/** The receiver's free storage in bytes (packet type 106), as the receiver measured it. */
data class TimestampPacket(val value: Long) : TransferEvent()
