/*
 * Builds a fixed, ordered list of four pairing steps once, when the view model is created, and
 * exposes it as an unchanging state. Each step pairs a localized title and description with an
 * icon and an optional action. Two steps carry an action and two carry none. All text is resolved
 * in init, so it reflects the resources and device name as they were at construction.
 */
package com.zalrozo.backup.restore.ui.ui.desktop.guide

import android.os.Build
import backupapi.PairDeviceGuideItemsProvider
import base.StatefulViewModel as BaseViewModel
import com.brabedor.datatransferapp.filesharing.R
import guidemodel.PairDeviceGuideAction
import guidemodel.PairDeviceGuideItem
import guidemodel.PairDeviceGuideState

class PairDeviceGuideViewModel(
    pairDeviceGuideItemsProvider: PairDeviceGuideItemsProvider,
) : BaseViewModel<PairDeviceGuideState>(0) {
    /**
     * Declared without an initializer, so init must assign it exactly once. With no setter or
     * later assignment in this class, it holds the same list for the view model's lifetime.
     */
    override val state: PairDeviceGuideState

    init {
        // Inside the with block, the provider is the implicit receiver for the stringResource and
        // deviceInfoProvider lookups below.
        val items =
            with(pairDeviceGuideItemsProvider) {
                // List order is the order the steps are shown. Actions are set only on the
                // launch-app step (LAUNCH_BACKUP) and the add-device step (ADD_DEVICE). A null
                // action marks a step that is read, not tapped.
                listOf(
                    PairDeviceGuideItem(
                        title = stringResource.getString(R.string.ensure_device_is_unlocked),
                        description =
                            stringResource.getString(
                                R.string.ensure_that_your_mobile_device_is_unlocked_and_there_are_no_active_prompts,
                            ),
                        iconId = R.drawable.ic_pair_device_guide_ensure_device_unlocked,
                        action = null,
                    ),
                    PairDeviceGuideItem(
                        title = stringResource.getString(R.string.launch_the_backup_amp_restore_app_on_your_device),
                        description =
                            stringResource.getString(
                                R.string.open_the_backup_restore_app_on_your_mobile_device,
                            ),
                        iconId = R.drawable.ic_pair_device_guide_launch_app,
                        action = PairDeviceGuideAction.LAUNCH_BACKUP,
                    ),
                    PairDeviceGuideItem(
                        title = stringResource.getString(R.string.tap_the_add_device_button),
                        description =
                            stringResource.getString(
                                R.string.tap_add_device_from_your_devices_and_name_this_device_s,
                                deviceInfoProvider.getDeviceName() ?: run {
                                    deviceInfoProvider.getManufacturer()
                                    // The run block yields its last expression, so
                                    // Build.MANUFACTURER fills the device-name placeholder
                                    // whenever getDeviceName() returns null.
                                    Build.MANUFACTURER
                                },
                            ),
                        iconId = R.drawable.ic_pair_device_guide_tap_button,
                        action = PairDeviceGuideAction.ADD_DEVICE,
                    ),
                    PairDeviceGuideItem(
                        title = stringResource.getString(R.string.allow_camera_permission),
                        description =
                            stringResource.getString(
                                R.string.allow_camera_permission_to_scan_the_qr_code_under_devices_add_device,
                            ),
                        iconId = R.drawable.ic_pair_device_guide_allow_camera,
                        action = null,
                    ),
                )
            }
        // Assigned after items is fully built, so the state never holds a partial list.
        state =
            PairDeviceGuideState(
                items = items,
            )
    }
}
