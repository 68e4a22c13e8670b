package helpers

import com.zenvira.smartio.App

/** Values the older version keeps of the last peer (its version and device), in its preferences. */
object UserDataStore {
    @JvmStatic fun putValue(key: String, value: Int) = App.getInstance().preferences.edit().putInt(key, value).apply()
    @JvmStatic fun putString(key: String, value: String?) = App.getInstance().preferences.edit().putString(key, value).apply()
}
