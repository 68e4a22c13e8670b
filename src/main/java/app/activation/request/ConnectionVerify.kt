/*
 * Wraps a connection result as a BaseAction, printed as "Verify(data=...)".
 */
package app.activation.request

import app.connection2.ConnectionResult

/**
 * Connection verification
 * extends **BaseAction**
 */
data class ConnectionVerify(val data: ConnectionResult) : BaseAction() {
    override fun toString(): String = "Verify(data=$data)"
}
