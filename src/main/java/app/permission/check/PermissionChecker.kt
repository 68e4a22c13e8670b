/*
 * Tells whether the app currently holds a given PermissionType by mapping each type to one check.
 * A type may map to a runtime-permission check, a special-access check (all-files access, write
 * settings, package installs, usage stats), a system-service query (location providers, SMS role)
 * or the notification setting. isGranted makes every decision: it returns true early on
 * pre-Marshmallow devices for all but two types and sends push notifications below Android 13 to
 * the notification toggle. All other cases go through the when. Runtime permissions go through
 * hasPermission, which only reads the current grant state and never asks the user.
 */
package app.permission.check

import android.Manifest
import android.app.AppOpsManager
import android.app.role.RoleManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.provider.Telephony
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zalrozo.permission.api.model.PermissionType

import net.valnelor.OsVersionChecker as AndroidImageHelper
import app.role.AndroidApiHelper
import app.role.RoleManagerHelper
import app.role.SmsPermissionHandlerContract
import app.role.SmsRoleHandler

class PermissionChecker(
    val context: Context,
    smsPermissionHandler: SmsRoleHandler,
    val osVersionChecker: AndroidImageHelper,
) : PermissionCheckerApi {

    /**
     * The field is typed as the contract, but the DEFAULT_SMS_APP branch casts it back to
     * SmsRoleHandler, which holds because it is always the constructor's SmsRoleHandler.
     */
    val smsPermissionHandler: SmsPermissionHandlerContract = smsPermissionHandler

    override fun isGranted(permissionType: PermissionType): Boolean {
        // Below API 23 runtime permissions are granted at install time, so every type reports true
        // except the two that depend on a role or an app-op. For example, on API 22 READ_CONTACT
        // returns true without checking, while DEFAULT_SMS_APP still reaches the when.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && permissionType != PermissionType.DEFAULT_SMS_APP && permissionType != PermissionType.ACTION_USAGE_ACCESS_SETTINGS) {
            return true
        }
        // The when runs for every case except PUSH_NOTIFICATIONS below Android 13, which goes to
        // the else branch. On Android 12 that type reads the notification toggle; on 13 and later
        // it checks POST_NOTIFICATIONS.
        return if (osVersionChecker.isAtLeastAndroid13() || permissionType != PermissionType.PUSH_NOTIFICATIONS) {
            when (permissionType) {
                PermissionType.READ_STORAGE -> {
                    // From Android 11, all-files access is enough even without the legacy read
                    // grant.
                    if (osVersionChecker.isAtLeastAndroid11()) {
                        hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) || Environment.isExternalStorageManager()
                    } else {
                        hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                }

                PermissionType.WRITE_STORAGE -> hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                PermissionType.READ_CONTACT -> hasPermission(Manifest.permission.READ_CONTACTS)
                PermissionType.WRITE_CONTACT -> hasPermission(Manifest.permission.WRITE_CONTACTS)
                PermissionType.READ_CALENDAR -> hasPermission(Manifest.permission.READ_CALENDAR)
                PermissionType.WRITE_CALENDAR -> hasPermission(Manifest.permission.WRITE_CALENDAR)
                PermissionType.READ_CALL_LOGS -> hasPermission(Manifest.permission.READ_CALL_LOG)
                PermissionType.WRITE_CALL_LOGS -> hasPermission(Manifest.permission.WRITE_CALL_LOG)
                PermissionType.READ_SMS_MMS -> hasPermission(Manifest.permission.READ_SMS)
                PermissionType.APPS -> {
                    // Up to Android 10 the legacy read-storage grant decides; from Android 11 only
                    // all-files access counts.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    } else {
                        Environment.isExternalStorageManager()
                    }
                }

                // The SDK test comes first, so isExternalStorageManager is not called below
                // Android 11 and the type reports false there.
                PermissionType.MANAGE_STORAGE -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                        Environment.isExternalStorageManager()

                // Each media type accepts either all-files access or its own Android 13 media
                // permission.
                PermissionType.READ_AUDIO -> Environment.isExternalStorageManager() ||
                        hasPermission(Manifest.permission.READ_MEDIA_AUDIO)

                PermissionType.READ_VIDEO -> Environment.isExternalStorageManager() ||
                        hasPermission(Manifest.permission.READ_MEDIA_VIDEO)

                PermissionType.READ_PICTURES -> Environment.isExternalStorageManager() ||
                        hasPermission(Manifest.permission.READ_MEDIA_IMAGES)

                // Needs all-files access, or both the video and image permissions; holding only
                // one of the two reports false.
                PermissionType.READ_PICTURES_VIDEOS -> {
                    Environment.isExternalStorageManager() || arrayOf(
                        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES
                    ).all { hasPermission(it) }
                }

                PermissionType.READ_PHONE_STATE -> hasPermission(Manifest.permission.READ_PHONE_STATE)
                PermissionType.CAMERA -> hasPermission(Manifest.permission.CAMERA)
                PermissionType.SETTINGS -> Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)
                // Below Android 8 the type reports true; from then on it depends on the per-app
                // install-unknown-apps setting.
                PermissionType.INSTALL_APP -> Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.packageManager.canRequestPackageInstalls()
                // Only fine location counts, so a coarse-only grant reports false.
                PermissionType.LOCATION -> hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                // CONSENT throws IllegalStateException instead of returning, except below M where
                // the early return answers true first.
                PermissionType.CONSENT -> error("Permission not required in smart transfer for now")

                PermissionType.BOOKMARKS -> {
                    return true
                }

                // This checks whether device location is switched on, not an app grant: true if
                // GPS or network location is enabled.
                PermissionType.LOCATION_SETTINGS -> {
                    val locationManager =
                        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
                        LocationManager.NETWORK_PROVIDER
                    )
                }

                PermissionType.PUSH_NOTIFICATIONS -> hasPermission(Manifest.permission.POST_NOTIFICATIONS)

                PermissionType.BATTERY_STATS -> hasPermission(Manifest.permission.BATTERY_STATS)

                // Granted means this app is the default SMS app. From Android 10 it is read from
                // the SMS role, earlier by comparing the default SMS package with this package
                // name. A null default package yields false.
                PermissionType.DEFAULT_SMS_APP -> {
                    val smsRoleHandler = smsPermissionHandler as SmsRoleHandler
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val roleManagerHelper = smsRoleHandler.smsRoleManager as RoleManagerHelper
                        AndroidApiHelper.isSmsRoleHeld(
                            roleManagerHelper.context.getSystemService(RoleManager::class.java)
                        )
                    } else {
                        Telephony.Sms.getDefaultSmsPackage(smsRoleHandler.context)
                            ?.equals(smsRoleHandler.context.packageName) ?: false
                    }
                }

                // Before Android 12, BLUETOOTH_ADMIN stands in for BLUETOOTH_CONNECT, which only
                // exists from API 31.
                PermissionType.BLUETOOTH_CONNECT -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    hasPermission(Manifest.permission.BLUETOOTH_ADMIN)
                } else {
                    hasPermission(Manifest.permission.BLUETOOTH_CONNECT)
                }

                // Usage access is an app-op rather than a runtime permission, so only MODE_ALLOWED
                // counts. MODE_DEFAULT or MODE_IGNORED report false.
                PermissionType.ACTION_USAGE_ACCESS_SETTINGS -> {
                    val appOpsManager =
                        context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
                    } else {
                        appOpsManager.checkOpNoThrow(
                            AppOpsManager.OPSTR_GET_USAGE_STATS,
                            Process.myUid(),
                            context.packageName
                        )
                    }
                    mode == AppOpsManager.MODE_ALLOWED
                }
            }
        } else {
            // Reached only for PUSH_NOTIFICATIONS below Android 13: reports whether notifications
            // are enabled for the app.
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    /**
     * Compares the current grant state with PERMISSION_GRANTED; most branches above delegate here.
     */
    fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED
}
