/*
 * Turns a request for one PermissionType into a runtime permission prompt (AskPermission) or a
 * screen launch (IntentRequest), then emits it on the view model's resultFlow. It first finds the
 * matching PermissionItem and decides whether the grant goes through a settings screen. It records
 * that choice and the current permission on the view model, then builds the request. An item whose
 * status is SETTINGS is sent to the app's details screen whatever its type, except CONSENT.
 * Otherwise the type alone picks the request.
 */
package app.feature

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.apptype.AskPermission
import app.apptype.IntentRequest
import app.apptype.PermissionItem
import app.apptype.PermissionStatus
import app.permission.check.PermissionRequirementChecker
import com.zalrozo.permission.api.model.PermissionType
import com.zalrozo.permission.screen.PermissionsViewModel
import net.valnelor.AndroidImageHelper

/**
 * Every path that builds an intent from intentProvider casts viewModel.permissionInteractor to
 * PermissionRequirementChecker, so the interactor must be one, or the cast throws
 * ClassCastException.
 */
class PermissionRequestLauncher(
    private val viewModel: PermissionsViewModel,
    private val permissionType: PermissionType,
) {
    suspend fun execute() {
        // Only PermissionItem entries are searched; if none has this type, the method returns
        // before any view model state is written or anything is emitted.
        val permissionItem = viewModel.permissionItems.filterIsInstance<PermissionItem>()
            .find { it.permissionType == permissionType }
            ?: return

        // Whether the permission is granted from a settings screen instead of a runtime dialog
        val requestIntent: Boolean = when (permissionType) {
            // These types are granted through a runtime dialog. APPS and BOOKMARKS also land here,
            // but the later when throws for them unless their item is in SETTINGS status.
            PermissionType.CAMERA,
            PermissionType.READ_STORAGE,
            PermissionType.WRITE_STORAGE,
            PermissionType.READ_CONTACT,
            PermissionType.WRITE_CONTACT,
            PermissionType.READ_CALENDAR,
            PermissionType.WRITE_CALENDAR,
            PermissionType.READ_CALL_LOGS,
            PermissionType.WRITE_CALL_LOGS,
            PermissionType.BATTERY_STATS,
            PermissionType.READ_SMS_MMS,
            PermissionType.READ_PHONE_STATE,
            PermissionType.LOCATION,
            PermissionType.READ_PICTURES,
            PermissionType.READ_VIDEO,
            PermissionType.READ_AUDIO,
            PermissionType.BLUETOOTH_CONNECT,
            PermissionType.READ_PICTURES_VIDEOS,
            PermissionType.APPS,
            PermissionType.BOOKMARKS -> false

            // Android 13 added the runtime POST_NOTIFICATIONS permission. Older versions have to
            // use a settings screen, so this is true below 13 and false from 13 on.
            PermissionType.PUSH_NOTIFICATIONS -> !AndroidImageHelper.isAtLeastAndroid13()

            PermissionType.ACTION_USAGE_ACCESS_SETTINGS,
            PermissionType.LOCATION_SETTINGS,
            PermissionType.DEFAULT_SMS_APP,
            PermissionType.SETTINGS,
            PermissionType.INSTALL_APP,
            PermissionType.MANAGE_STORAGE -> true

            // CONSENT throws here, before any flag or currentPermission is written, so nothing on
            // the view model changes for it.
            PermissionType.CONSENT -> throw IllegalStateException(
                "Permission not required in smart transfer for now"
            )
        }

        // Example: CAMERA has requestIntent false, but with status SETTINGS it still sets both
        // flags, because the request below becomes the app details screen. The flag is written
        // both to the saved-state key and to the field.
        if (requestIntent || permissionItem.status == PermissionStatus.SETTINGS) {
            viewModel.savedStateHandle["isIntentLaunchedKey"] = true
            viewModel.isIntentLaunched = true
        }
        // This is set for every request that gets this far and before the emit, so code reacting
        // to the emitted request can read which permission it belongs to.
        viewModel.currentPermission = permissionType

        // SETTINGS status overrides the per-type mapping: the user is sent to this app's details
        // page, where its permissions can be switched on by hand.
        val requestType = if (permissionItem.status == PermissionStatus.SETTINGS) {
            val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // fromParts with scheme "package" and a null fragment gives a URI of the form
            // package:<packageName>, which selects this app's details page.
            settingsIntent.data = Uri.fromParts(
                "package",
                (viewModel.permissionInteractor as PermissionRequirementChecker).intentProvider.applicationConfiguration.applicationInfo.packageName,
                null
            )
            // The general settings screen is the fallback for the details page.
            val fallbackIntent = Intent(Settings.ACTION_SETTINGS)

            IntentRequest(
                intent = settingsIntent,
                fallback = fallbackIntent,
            )
        } else {
            // Types reach this mapping only when their item is not in SETTINGS status.
            when (permissionType) {
                PermissionType.CAMERA -> {
                    AskPermission(permission = Manifest.permission.CAMERA)
                }

                PermissionType.READ_STORAGE -> {
                    AskPermission(permission = Manifest.permission.READ_EXTERNAL_STORAGE)
                }

                PermissionType.WRITE_STORAGE -> {
                    AskPermission(permission = Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }

                PermissionType.READ_CONTACT -> {
                    AskPermission(permission = Manifest.permission.READ_CONTACTS)
                }

                PermissionType.WRITE_CONTACT -> {
                    AskPermission(permission = Manifest.permission.WRITE_CONTACTS)
                }

                PermissionType.READ_CALENDAR -> {
                    AskPermission(permission = Manifest.permission.READ_CALENDAR)
                }

                PermissionType.WRITE_CALENDAR -> {
                    AskPermission(permission = Manifest.permission.WRITE_CALENDAR)
                }

                PermissionType.READ_CALL_LOGS -> {
                    AskPermission(permission = Manifest.permission.READ_CALL_LOG)
                }

                PermissionType.WRITE_CALL_LOGS -> {
                    AskPermission(permission = Manifest.permission.WRITE_CALL_LOG)
                }

                PermissionType.BATTERY_STATS -> {
                    AskPermission(permission = Manifest.permission.BATTERY_STATS)
                }

                PermissionType.READ_SMS_MMS -> {
                    AskPermission(permission = Manifest.permission.READ_SMS)
                }

                PermissionType.READ_PHONE_STATE -> {
                    AskPermission(permission = Manifest.permission.READ_PHONE_STATE)
                }

                PermissionType.LOCATION -> {
                    AskPermission(permission = Manifest.permission.ACCESS_FINE_LOCATION)
                }

                PermissionType.READ_PICTURES -> {
                    AskPermission(permission = Manifest.permission.READ_MEDIA_IMAGES)
                }

                PermissionType.READ_VIDEO -> {
                    AskPermission(permission = Manifest.permission.READ_MEDIA_VIDEO)
                }

                PermissionType.READ_AUDIO -> {
                    AskPermission(permission = Manifest.permission.READ_MEDIA_AUDIO)
                }

                PermissionType.BLUETOOTH_CONNECT -> {
                    // BLUETOOTH_CONNECT exists only from Android 12 (API 31, S); older versions
                    // are asked for BLUETOOTH_ADMIN instead.
                    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        Manifest.permission.BLUETOOTH_CONNECT
                    } else {
                        Manifest.permission.BLUETOOTH_ADMIN
                    }
                    AskPermission(permission = permission)
                }

                // A single request carries both media permissions, so images and video are asked
                // for together.
                PermissionType.READ_PICTURES_VIDEOS -> {
                    val permissions: List<String> = listOf(
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                    )
                    AskPermission(permissions = permissions)
                }

                PermissionType.PUSH_NOTIFICATIONS -> {
                    // This matches the requestIntent choice above: from Android 13 a runtime
                    // prompt, below it a notification settings screen.
                    if (AndroidImageHelper.isAtLeastAndroid13()) {
                        AskPermission(permission = Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        // Primary and fallback come from the same intentProvider method, called
                        // with false and then true. DEFAULT_SMS_APP, INSTALL_APP and
                        // MANAGE_STORAGE below follow the same pattern.
                        IntentRequest(
                            intent = (viewModel.permissionInteractor as PermissionRequirementChecker).intentProvider.notificationSettingsIntent(
                                false
                            ),
                            fallback = (viewModel.permissionInteractor as PermissionRequirementChecker).intentProvider.notificationSettingsIntent(
                                true
                            ),
                        )
                    }
                }

                PermissionType.ACTION_USAGE_ACCESS_SETTINGS -> {
                    val usageAccessSettingsIntent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    // Of the intents built in this method, only this one gets
                    // FLAG_ACTIVITY_NEW_TASK, so the usage access screen starts in its own task.
                    usageAccessSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // This uses the single-argument IntentRequest, so no fallback is passed;
                    // LOCATION_SETTINGS does the same.
                    IntentRequest(usageAccessSettingsIntent)
                }

                PermissionType.LOCATION_SETTINGS -> {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    IntentRequest(intent)
                }

                PermissionType.DEFAULT_SMS_APP -> {
                    IntentRequest(
                        intent = (viewModel.permissionInteractor as PermissionRequirementChecker).intentProvider.defaultSmsIntent(
                            role = false
                        ),
                        fallback = (viewModel.permissionInteractor as PermissionRequirementChecker).intentProvider.defaultSmsIntent(
                            role = true
                        ),
                    )
                }

                PermissionType.SETTINGS -> {
                    // This builds the same package:<packageName> form as above, but from a string
                    // instead of Uri.fromParts. ACTION_MANAGE_WRITE_SETTINGS opens the screen that
                    // controls whether the app may modify system settings.
                    val uri = Uri.parse(
                        "package:${(viewModel.permissionInteractor as PermissionRequirementChecker).intentProvider.applicationConfiguration.applicationInfo.packageName}"
                    )
                    val settingsIntent =
                        Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, uri)
                    val fallbackIntent = Intent(Settings.ACTION_SETTINGS)
                    IntentRequest(
                        intent = settingsIntent,
                        fallback = fallbackIntent,
                    )
                }

                PermissionType.INSTALL_APP -> {
                    IntentRequest(
                        intent = (viewModel.permissionInteractor as PermissionRequirementChecker).intentProvider.unknownSourcesIntent(
                            usePackageUri = false
                        ),
                        fallback = (viewModel.permissionInteractor as PermissionRequirementChecker).intentProvider.unknownSourcesIntent(
                            usePackageUri = true
                        ),
                    )
                }

                PermissionType.MANAGE_STORAGE -> {
                    IntentRequest(
                        intent = (viewModel.permissionInteractor as PermissionRequirementChecker).intentProvider.allFilesAccessIntent(
                            useSystemAction = false
                        ),
                        fallback = (viewModel.permissionInteractor as PermissionRequirementChecker).intentProvider.allFilesAccessIntent(
                            useSystemAction = true
                        ),
                    )
                }

                // APPS and BOOKMARKS throw here only when their item is not in SETTINGS status;
                // CONSENT has already thrown above.
                PermissionType.APPS, PermissionType.BOOKMARKS, PermissionType.CONSENT -> {
                    throw IllegalStateException("Permission not required in smart transfer for now")
                }
            }
        }
        // The emit is the last step. If APPS or BOOKMARKS throws above, nothing is emitted, but
        // currentPermission has already been set to that type.
        viewModel.resultFlow.emit(requestType)
    }
}
