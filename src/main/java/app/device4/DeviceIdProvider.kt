/*
 * Returns a device identifier, preferring the system ANDROID_ID and writing each value it returns
 * to storage under a single key. When reading the setting throws, the last stored id is reused. If
 * no id was stored, a random UUID is generated and saved, so later failing calls return that same
 * value.
 */
package app.device4

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import app.types.PreferenceStore
import net.valnelor.AndroidImageHelper
import deviceinfo.DeviceIdSource
import java.util.UUID
import util.DateTimeProvider

class DeviceIdProvider(
    val context: Context,
    osVersionChecker: AndroidImageHelper,
    val storage: PreferenceStore,
    val uuidHelper: DateTimeProvider,
    telephonyManager: TelephonyManager,
) : DeviceIdSource {
    // Falls back to the stored id, or a newly generated one, when ANDROID_ID can't be read.
    override fun getDeviceId(): String {
        return runCatching {
            val deviceId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // Saving on every successful read keeps the fallback copy current. Because the save
            // sits inside runCatching, a save that throws also sends the call to the fallback
            // branch.
            storage.save(deviceId, DEVICE_ID_KEY)
            deviceId
        }.getOrElse {
            storage.load(String::class.java, DEVICE_ID_KEY) ?: run {
                val randomDeviceId = UUID.randomUUID().toString()
                storage.save(randomDeviceId, DEVICE_ID_KEY)
                randomDeviceId
            }
        }
    }

    companion object {
        private const val DEVICE_ID_KEY = "device_id"
    }

}
