package z2

import com.zenvira.smartio.App

/** The cloud account's feature flags, as the server last gave them (the app's preferences). */
object FeatureFlags {
    @JvmStatic fun getCurrent(): String = App.getInstance().preferences.getString("cloud_flags", "") ?: ""
    @JvmStatic fun clear() { App.getInstance().preferences.edit().remove("cloud_flags").apply() }
}
