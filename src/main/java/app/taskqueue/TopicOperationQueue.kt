package app.taskqueue

import java.net.ServerSocket

/**
 * The receiver's TCP server: its listening socket, whether it keeps accepting, the manager that
 * takes each accepted socket ([store]) and the logger it reports to.
 */
class TopicOperationQueue(val store: Any?, val logger: Any?) {
    @Volatile
    var running: Boolean = false

    var separator: ServerSocket? = null
}
