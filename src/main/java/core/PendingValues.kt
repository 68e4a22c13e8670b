package core

/** Values the sending dashboard keeps for a later step of the session (e.g. when a pause began). */
class PendingValues private constructor() {
    private val values = HashMap<String, Any?>()
    @Synchronized fun set(key: String, value: Any?) { values[key] = value }
    @Synchronized fun has(key: String) = values.containsKey(key)
    @Synchronized fun get(key: String) = values[key]
    @Synchronized fun clear() = values.clear()
    companion object {
        private val INSTANCE = PendingValues()
        @JvmStatic fun instance() = INSTANCE
    }
}
