/*
 * Tells the owner's listener that the remoteHost connection closed; remoteHost must be set.
 */
package app.tcp

class SocketCloseAction(private val owner: ConnectionManager) {
    fun run() {
        owner.listener.onConnectionClosed(owner.remoteHost!!)
    }
}
