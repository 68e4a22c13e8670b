package t8

import android.os.Bundle
import app.types.PreferenceStore

/**
 * The push side of Firebase messaging as the app uses it: either the store that keeps this
 * device's messaging token, or the notification parameters ("gcm.n.*" keys, or the older
 * "gcm.notification.*" ones) read from a received message's bundle.
 */
class Transport private constructor(
    private val tokenStore: PreferenceStore?,
    private val bundle: Bundle?,
) {
    constructor(store: PreferenceStore) : this(store, null)

    constructor(bundle: Bundle) : this(null, bundle)

    val store: PreferenceStore
        get() = checkNotNull(tokenStore) { "Transport holds notification parameters, not a store" }

    val title: String?
        get() = param("title")

    val body: String?
        get() = param("body")

    val imageUrl: String?
        get() = param("image")

    private fun param(key: String): String? =
        bundle?.getString("gcm.n.$key") ?: bundle?.getString("gcm.notification.$key")

    companion object {
        /** A message carries a notification when its "e" (display) flag is "1". */
        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean =
            bundle.getString("gcm.n.e") == "1" || bundle.getString("gcm.notification.e") == "1"
    }
}
