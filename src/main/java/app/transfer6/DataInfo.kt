package app.transfer6

/**
 * receivedData defaults to -1 and timeLeft to 0; timeLeftString must be given.
 */
data class DataInfo(
    val list: ArrayList<*>,
    val receivedData: Long = -1L,
    val timeLeft: Long = 0L,
    val timeLeftString: String
) : TransferEvent() {
    /** The sending phone's name, on the sender's list of capability records. */
    var senderDeviceName: String = ""
        private set

    /** The sender's list of capability records ([data]) and its device's name. */
    constructor(data: List<*>, senderDeviceName: String) : this(ArrayList(data), timeLeftString = "") {
        this.senderDeviceName = senderDeviceName
    }
}
