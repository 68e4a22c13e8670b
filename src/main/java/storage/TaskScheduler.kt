package storage

/**
 * The share screens' session cache: values kept in memory under string keys for as long as the
 * app runs (the selected and the temporarily selected content of a share, by content type).
 */
class TaskScheduler {
    /** The cached values by key; removing a key forgets its value. */
    val store: MutableMap<String, Any?> = mutableMapOf()

    /** The value cached under [key], or null when none is. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(key: String): T? = store[key] as T?

    /** Caches [value] under [key], in place of any value before it. */
    fun setValue(key: String, value: Any?) {
        store[key] = value
    }

    /** Forgets the value cached under [key]. */
    fun remove(key: String) = store.remove(key)

    /** Caches [data] under [key], as [setValue] does. */
    fun put(key: String, data: Any?) = setValue(key, data)
}
