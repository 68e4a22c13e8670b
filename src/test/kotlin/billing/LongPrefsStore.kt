package billing

import android.content.Context
import app.types.PreferenceStore
import app.types.TypeProvider

/** The app's key-value store for long values, over a prefs file the test can read back. */
class LongPrefsStore(context: Context, name: String) : PreferenceStore {
    val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun <T : Any> save(data: T, key: String) {
        prefs.edit().putLong(key, (data as Number).toLong()).apply()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> loadOrDefault(defaultValue: T?, classType: Class<out T>, key: String): T? =
        if (prefs.contains(key)) prefs.getLong(key, 0L) as T else defaultValue

    override fun <T : Any> saveWithToken(key: String, data: T?, typeToken: TypeProvider) = error("not used")
    override fun <T> loadWithToken(key: String, typeToken: TypeProvider): T? = error("not used")
    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
