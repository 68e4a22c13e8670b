/*
 * Holds the optional receiver connection data for the receiver transfer screen; null means none
 * was given.
 */
package app.navigation3

import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData

data class ReceiverTransferArgs(
    val connectionData: ReceiverConnectionData?,
) {
    override fun toString(): String = "NavArgs(connectionData=$connectionData)"
}
