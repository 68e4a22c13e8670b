package wifi.status

/** Where the sender's connection to the receiver stands. */
sealed interface ConnectionState
