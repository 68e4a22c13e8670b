package app.database

import sharing.remote.RemoteSessionClient

/** How the receiver reaches the sender besides the local socket: the remote share channel. */
class DataTransport(val remote: RemoteTransport)

/** The remote share channel and the client that talks to its service. */
class RemoteTransport(val client: RemoteSessionClient)
