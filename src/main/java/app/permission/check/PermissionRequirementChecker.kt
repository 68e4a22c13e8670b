/*
 * Answers, per PermissionType, whether the app still lacks the Android permission behind it.
 * isPermissionMissing maps each enum ordinal to one or two manifest permissions and negates the
 * checker's hasPermission result. Some types are never reported missing, one throws, and the
 * notification and Bluetooth checks depend on the OS version. isPermissionGranted instead passes
 * the type itself to the checker's isGranted.
 */
package app.permission.check

import android.Manifest
import android.os.Build
import com.zalrozo.permission.api.model.PermissionType
import net.valnelor.OsVersionChecker as AndroidImageHelper
import app.role.AppSettingsIntents

class PermissionRequirementChecker(
    permissionChecker: PermissionChecker,
    private val osVersionChecker: AndroidImageHelper,
    val intentProvider: AppSettingsIntents,
) : PermissionCheckPolicy {

    /**
     * Typed as PermissionCheckerApi but always assigned from a PermissionChecker, so the casts in
     * both methods succeed.
     */
    private val permissionChecker: PermissionCheckerApi = permissionChecker

    // Branches are keyed by the ordinal of PermissionType.
    override fun isPermissionMissing(permissionType: PermissionType): Boolean {
        val checker = permissionChecker as PermissionChecker
        // Ordinals 0 through 27 each have a branch, so reordering or inserting PermissionType
        // constants silently changes which permission a type checks.
        return when (permissionType.ordinal) {
            27 -> !checker.hasPermission(Manifest.permission.CAMERA)
            0 -> !checker.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            // Ordinals 1, 4 and 6 all test the same WRITE_EXTERNAL_STORAGE permission.
            1 -> !checker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            3 -> !checker.hasPermission(Manifest.permission.READ_CONTACTS)
            4 -> !checker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            5 -> !checker.hasPermission(Manifest.permission.READ_CALENDAR)
            6 -> !checker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            8 -> !checker.hasPermission(Manifest.permission.READ_CALL_LOG)
            9 -> !checker.hasPermission(Manifest.permission.WRITE_CALL_LOG)
            24 -> !checker.hasPermission(Manifest.permission.BATTERY_STATS)
            7 -> !checker.hasPermission(Manifest.permission.READ_SMS)
            18 -> !checker.hasPermission(Manifest.permission.READ_PHONE_STATE)
            10 -> !checker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            14 -> !checker.hasPermission(Manifest.permission.READ_MEDIA_IMAGES)
            15 -> !checker.hasPermission(Manifest.permission.READ_MEDIA_VIDEO)
            16 -> !checker.hasPermission(Manifest.permission.READ_MEDIA_AUDIO)
            // SDK 31 and above check BLUETOOTH_CONNECT, while older releases check
            // BLUETOOTH_ADMIN.
            25 -> !checker.hasPermission(
                if (Build.VERSION.SDK_INT >= 31) Manifest.permission.BLUETOOTH_CONNECT
                else Manifest.permission.BLUETOOTH_ADMIN
            )

            // Missing only when neither visual media permission is granted.
            17 -> !checker.hasPermission(Manifest.permission.READ_MEDIA_VIDEO) &&
                    !checker.hasPermission(Manifest.permission.READ_MEDIA_IMAGES)

            // POST_NOTIFICATIONS is a runtime permission only from Android 13, so earlier devices
            // never report this type missing.
            21 -> if (osVersionChecker.isAtLeastAndroid13()) {
                !checker.hasPermission(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                false
            }

            // These types count as granted whatever the device allows.
            19, 11, 13, 12, 23, 2, 20, 26 -> false
            // Callers must not pass ordinal 22. An ordinal of 28 or more falls to the else branch
            // and throws NoWhenBranchMatchedException.
            22 -> throw IllegalStateException("Permission not required in smart transfer for now")
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun isPermissionGranted(permissionType: PermissionType): Boolean {
        return (permissionChecker as PermissionChecker).isGranted(permissionType)
    }

}
