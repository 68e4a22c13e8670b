/*
 * Builds Intents that open system settings screens for this app: choosing the default SMS app,
 * all-files access, installing unknown apps, and notification settings. The package name comes
 * from the AppConfig, or from the handler's Context for the SMS screen. Callers pick a variant
 * with a Boolean per method. The SMS path asks RoleManager on API 29 and above. Each path still
 * yields a non-null Intent.
 */
package app.role

import android.app.role.RoleManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.core.model.AppConfig

class AppSettingsIntents(
    val applicationConfiguration: AppConfig,
    smsPermissionHandler: SmsRoleHandler
) {
    val smsPermissionHandler: SmsPermissionHandlerContract = smsPermissionHandler

    fun defaultSmsIntent(role: Boolean): Intent =
        if (!role) {
            // The field is typed as the contract, but the constructor only accepts SmsRoleHandler,
            // so this cast holds.
            val handler = smsPermissionHandler as SmsRoleHandler
            val intent: Intent? = if (Build.VERSION.SDK_INT >= 29) {
                // SmsRoleHandler is built with a RoleManagerHelper, so this cast holds as well.
                val manager = handler.smsRoleManager as RoleManagerHelper
                with(manager) {
                    // The role intent is built only if the SMS role is already held or available
                    // on the device. Otherwise the result is null and the fallback below applies.
                    if (AndroidApiHelper.isSmsRoleHeld(context.getSystemService(RoleManager::class.java)) ||
                        AndroidApiHelper.isSmsRoleAvailable(context.getSystemService(RoleManager::class.java))
                    ) {
                        AndroidApiHelper.createSmsRoleIntent(context.getSystemService(RoleManager::class.java))
                    } else {
                        null
                    }
                }
            } else {
                with(handler) {
                    with(context) {
                        // Below API 29, the Telephony change-default action carries this app's
                        // package name as the "package" extra.
                        Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT").apply {
                            putExtra("package", packageName)
                        }
                    }
                }
            }
            // A null from the role path falls back to the bare change-default action with no
            // package extra.
            intent ?: Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT")
        } else {
            Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT")
        }

    fun allFilesAccessIntent(useSystemAction: Boolean): Intent {
        return if (useSystemAction) {
            Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION")
        } else {
            // The app-specific action needs a package: URI naming this app.
            Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.parse("package:${applicationConfiguration.applicationInfo.packageName}")
            }
        }
    }

    fun unknownSourcesIntent(usePackageUri: Boolean): Intent {
        return Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES").apply {
            // The package URI is set only when usePackageUri is false.
            if (!usePackageUri) {
                data = Uri.parse("package:${applicationConfiguration.applicationInfo.packageName}")
            }
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
            addFlags(268435456)
        }
    }

    fun notificationSettingsIntent(useSystemAction: Boolean): Intent {
        return Intent().apply {
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            // EXTRA_APP_PACKAGE tells the settings screen which app's notifications to show.
            putExtra("android.provider.extra.APP_PACKAGE", applicationConfiguration.applicationInfo.packageName)
            // The default category and the new-task flag are added only when useSystemAction is
            // false.
            if (!useSystemAction) {
                addCategory("android.intent.category.DEFAULT")
                addFlags(268435456)
            }
        }
    }
}
