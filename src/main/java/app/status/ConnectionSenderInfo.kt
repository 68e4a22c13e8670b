package app.status

/** The backend's answer to a sender's request for an activation code: its success code and the connection it opened. */
data class ConnectionSenderInfo(val success: Int, val connectionInfo: ConnectionInfo?)

/** A sender's remote connection: its id, the activation code the receiver enters, and the connection (channel) id. */
data class ConnectionInfo(val id: String, val activationCode: Int, val connectionId: String)
