package app.status

/** Who asks the backend for an activation code: this phone as the remote share's sender. */
data class SenderInfo(val deviceName: String, val type: String = "sender", val platform: String = "android")

/** Who enters an activation code: this phone as the remote share's receiver. */
data class ReceiverInfo(
    val deviceName: String,
    val activationCode: String,
    val type: String = "receiver",
    val platform: String = "android",
)
