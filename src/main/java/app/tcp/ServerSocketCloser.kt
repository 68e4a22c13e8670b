/*
 * Closes the ServerSocket held in state.separator; a null separator throws.
 */
package app.tcp

import app.taskqueue.TopicOperationQueue
import java.net.ServerSocket

class ServerSocketCloser(private val state: TopicOperationQueue) {
    fun close() {
        (state.separator as ServerSocket?)!!.close()
    }
}
