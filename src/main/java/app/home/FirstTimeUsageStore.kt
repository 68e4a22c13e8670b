/*
 * Keeps a first-time usage flag in a preference store, which must be a JsonPreferences. The flag
 * defaults to true when no value has been saved.
 */
package app.home

import android.content.pm.PackageManager
import app.core.model.AppConfig
import app.onboarding.FirstLaunchSource
import app.types.PreferenceStore
import storage.JsonPreferences

class FirstTimeUsageStore : FirstLaunchSource, ActionMarker {
    val storage: PreferenceStore

    constructor(
        storage: PreferenceStore,
        packageManager: PackageManager,
        applicationConfiguration: AppConfig
    ) {
        this.storage = storage
    }

    constructor(storage: PreferenceStore) {
        this.storage = storage
    }

    /**
     * Returns the stored flag and clears it only for a subscribed caller. For example, a
     * subscribed first call gets true and the next call gets false, while unsubscribed calls keep
     * getting true.
     */
    fun consumeFirstTimeUsage(isSubscribed: Boolean): Boolean {
        val now = (storage as JsonPreferences).loadOrDefault(true, Boolean::class.java, "first_time_usage") as Boolean
        if (now && isSubscribed) (storage as JsonPreferences).save(false as Any, "first_time_usage")
        return now
    }
}
