package api

import android.content.Context
import android.os.Build
import android.provider.Settings

/** This phone's name and maker, as the backup's desktop pairing shows them. */
class DeviceInfoProvider(private val context: Context) {
    /** The name the user gave the phone, or null when it has none. */
    fun getDeviceName(): String? = Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)

    fun getManufacturer(): String = Build.MANUFACTURER
}
