package app.transfer6

/**
 * receivedData defaults to -1 and timeLeft to 0; timeLeftString must be given.
 */
data class DataInfo(
    val list: ArrayList<*>,
    val receivedData: Long = -1L,
    val timeLeft: Long = 0L,
    val timeLeftString: String
) : TransferEvent()
