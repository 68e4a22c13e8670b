package app.logging

import app.logging2.BaseLogger
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList

class LogDispatcher {
    private val tagHolder: ThreadLocal<String?> = ThreadLocal<String?>()
    private val listeners: MutableList<BaseLogger> = CopyOnWriteArrayList()

    /** The loggers registered to be walked on each message (SocketServerManager adds its own, unlocked: the list may be walked meanwhile). */
    val adapters: MutableList<BaseLogger> get() = listeners

    @Synchronized
    fun log(priority: Int, message: String, vararg args: Any?) {
        // Any tag held for the calling thread is cleared on every call.
        if (this.tagHolder.get() != null) {
            this.tagHolder.remove()
        }

        var objs = Arrays.asList<Any?>(*args).toTypedArray()

        var str: String = message
        // Formatting only happens when arguments are given, e.g. ("%d items", 3) gives "3 items",
        // while a lone "50%" passes unchanged.
        if (objs.size != 0) {
            val copyOf = objs.copyOf(objs.size)
            str = String.format(message, *copyOf)
        }

        this.notifyListeners(str)
    }

    @Synchronized
    fun notifyListeners(message: String) {
        val `iterator` = this.listeners.iterator()

        // Registered listeners are walked, but the message is not passed on to them.
        while (`iterator`.hasNext()) {
            `iterator`.next()
        }
    }
}
