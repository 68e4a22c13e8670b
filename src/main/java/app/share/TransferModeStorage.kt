/*
 * Keeps the APK transfer mode in the preference store under a fixed key, reading APK_MODE_SIZE
 * when none is saved; clear drops it with the applications key in one edit.
 */
package app.share

import app.format.units.ApkMode
import app.types.CustomTypeToken
import app.types.PreferenceStore
import repositories.TransferSessionRepository
import storage.JsonPreferences

class TransferModeStorage(val storage: PreferenceStore) : TransferSessionRepository {
    override var transferMode: ApkMode
        get() = storage.loadWithToken("APPLICATIONS_TRANSFER_MODE_KEY", CustomTypeToken(ApkMode::class.java)) ?: ApkMode.APK_MODE_SIZE
        set(apkTransferMode) {
            storage.saveWithToken("APPLICATIONS_TRANSFER_MODE_KEY", apkTransferMode, CustomTypeToken(ApkMode::class.java))
        }

    override fun clear() {
        val keys = arrayOf("APPLICATIONS_KEY", "APPLICATIONS_TRANSFER_MODE_KEY")
        // clear needs the raw preferences, so storage must be a JsonPreferences or the cast
        // throws.
        val editor = (storage as JsonPreferences).preferences.edit()
        for (key in keys) {
            editor.remove(key)
        }
        editor.apply()
    }
}
