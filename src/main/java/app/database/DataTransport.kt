package app.database

import sharing.remote.RemoteSessionClient

/**
 * How the receiver reaches the sender besides the local socket: the remote share channel, and the
 * remote share's packets ([dataTransfer], a sharing.remote.DataTransferRepository, which
 * ReceiverInitLambda polls).
 */
class DataTransport(val remote: RemoteTransport, val dataTransfer: Any? = null)

/** The remote share channel and the client that talks to its service. */
class RemoteTransport(val client: RemoteSessionClient)
