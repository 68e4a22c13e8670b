package app.connection2

/**
 * Where a remote (internet) transfer meets the other phone: the channel it uses, the activation
 * code the two phones share and the connection the server opened for them.
 */
data class ConnectionSenderInfo(
    val channelId: String,
    val activationCode: Int,
    val connectionId: String,
)
