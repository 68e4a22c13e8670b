package device

import android.content.Context

/**
 * Gives the connection screens (clone and share TargetViewModel) this device's information, read
 * from the application [context] it is built with (ServiceFactory id 2).
 */
class DeviceInfoProvider(val context: Context)
