/*
 * Wraps a connection sender's info as a BaseAction, printed as "Request(data=...)".
 */
package app.activation.request

import app.connection2.ConnectionSenderInfo

/**
 * Connection request
 * extends **BaseAction**
 */
data class ConnectionRequest(val data: ConnectionSenderInfo) : BaseAction() {
    override fun toString(): String = "Request(data=$data)"
}
