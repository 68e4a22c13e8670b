package device

import android.content.Context
import android.os.Build
import android.provider.Settings

/** The name that the user gave this device, else its model. */
object DeviceNames {
    @JvmStatic
    fun getDeviceName(context: Context, withModel: Boolean): String {
        val name = Settings.Global.getString(context.contentResolver, "device_name")
        return if (name.isNullOrEmpty()) Build.MODEL else if (withModel) "$name (${Build.MODEL})" else name
    }
}
