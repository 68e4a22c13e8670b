package app.types

/**
 * Key-value storage for app settings and small objects, stored as JSON (see JsonPreferences).
 */
interface PreferenceStore {
    fun <T : Any> save(data: T, key: String)

    /** The stored value of [key], or [defaultValue] when nothing (or null) is stored. */
    /** The stored value of [key], or null when nothing is stored. */
    fun <T : Any> load(classType: Class<out T>, key: String): T? = loadOrDefault(null, classType, key)

    fun <T : Any> loadOrDefault(defaultValue: T?, classType: Class<out T>, key: String): T?

    /** Stores [data] with the generic type [typeToken] describes, e.g. a list of strings. */
    fun <T : Any> saveWithToken(key: String, data: T?, typeToken: TypeProvider)

    fun <T : Any?> loadWithToken(key: String, typeToken: TypeProvider): T?

    fun remove(key: String)
}
