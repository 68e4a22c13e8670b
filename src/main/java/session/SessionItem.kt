package session

/** An open session item, kept by its [owner] while it is active. */
class SessionItem(val owner: SessionRegistry) {
    var released = false
        private set

    /** Frees what the item holds. */
    fun release() {
        released = true
    }
}

/** Keeps the active session items and is told when one closes. */
open class SessionRegistry {
    val lock = Any()
    val activeItems: MutableList<SessionItem> = mutableListOf()

    open fun onClosed(item: SessionItem) {}
}
