/*
 * Reports the device's manufacturer and model, read directly from the android.os.Build constants.
 */
package app.device4

import android.content.Context
import android.os.Build
import deviceinfo.CapabilityRegistry
import net.valnelor.AndroidImageHelper

class DeviceInfo(
    val context: Context,
    val osVersionChecker: AndroidImageHelper,
) : CapabilityRegistry {

    override fun getManufacturer(): String = Build.MANUFACTURER

    override fun getModel(): String = Build.MODEL

}
