package app.upload

import app.storage.RemoteTransfer

/** Sends a remote transfer's data to the remote share service; true once it took them. */
interface SendContract {
    suspend fun sendData(dataTransfer: RemoteTransfer): Boolean
}

/** Receives a remote transfer's data from the remote share service (sharing.remote.ReceiveRepository). */
interface ReceiveContract
