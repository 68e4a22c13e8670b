package app.status

/** A remote receiver that an activation code connected to, as the app keeps it. */
data class ReceiverConnectionData2(
    val receiverId: String,
    val receiverName: String,
    val platform: String,
    val awsConfigs: AWSConfigs2,
)
