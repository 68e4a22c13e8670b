package com.zenvira.smartio.util

import com.zenvira.smartio.AppUtils

/** Whether the device's analytics run (not on BlackBerry's Android, which has no Google services). */
object DeviceUtils {
    @JvmStatic fun isSupported() = !AppUtils.isBlackBerry()
}
