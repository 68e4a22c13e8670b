/*
 * Turns a capability plus a read-or-write flag into the one permission to request. The when has no
 * else branch, so every Capability value needs its own case.
 */
package app.files2

import app.format.units.Capability
import com.zalrozo.permission.api.model.PermissionType
import net.valnelor.AndroidImageHelper

class PermissionMapper(private val osVersionChecker: AndroidImageHelper) {

    fun toPermissionType(capability: Capability, isRead: Boolean): PermissionType {
        return when (capability) {
            Capability.PICTURES,
            Capability.VIDEOS,
            Capability.WHATSAPP,
            Capability.MEMOS,
            Capability.LINE,
            Capability.FILES,
            Capability.APPS,
            Capability.AUDIOS -> {
                when {
                    // The OS check comes first, so on Android R and later isRead is ignored. For
                    // example, PICTURES gives MANAGE_STORAGE for both read and write, while below
                    // R a write gives WRITE_STORAGE.
                    osVersionChecker.isAtLeastAndroidR() -> PermissionType.MANAGE_STORAGE
                    isRead -> PermissionType.READ_STORAGE
                    else -> PermissionType.WRITE_STORAGE
                }
            }
            Capability.CALENDERS -> if (isRead) PermissionType.READ_CALENDAR else PermissionType.WRITE_CALENDAR
            Capability.CONTACTS -> if (isRead) PermissionType.READ_CONTACT else PermissionType.WRITE_CONTACT
            Capability.CALL_LOGS -> if (isRead) PermissionType.READ_CALL_LOGS else PermissionType.WRITE_CALL_LOGS
            // Writing SMS or MMS maps to becoming the default SMS app rather than to a write
            // permission.
            Capability.SMS,
            Capability.MMS -> if (isRead) PermissionType.READ_SMS_MMS else PermissionType.DEFAULT_SMS_APP
            Capability.SETTINGS -> PermissionType.SETTINGS
            Capability.BOOKMARKS -> PermissionType.BOOKMARKS
            Capability.UNKNOWN -> throw IllegalArgumentException("${capability.key} is unknown for permission")
        }
    }
}
