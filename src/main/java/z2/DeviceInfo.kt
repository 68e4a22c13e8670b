package z2

import android.os.Build

/** This device's platform, model and system version, as the older version sends them. */
object DeviceInfo {
    @JvmStatic fun getPlatformName(detailed: Boolean): String = if (detailed) "Android " + Build.VERSION.RELEASE else "Android"
    @JvmStatic fun getModel(): String = Build.MANUFACTURER + " " + Build.MODEL
    @JvmStatic fun getOsVersion(withName: Boolean): String = if (withName) "Android " + Build.VERSION.RELEASE else Build.VERSION.RELEASE
    /** The device id is not readable by apps since Android 10; the older version sent an empty one. */
    @JvmStatic fun getImei(): String = ""
}
