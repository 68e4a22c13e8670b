package app.home2

import app.adunits.AdSlot
import app.ads.AdFormat
import app.ads.AdPlacement
import app.adutil.AdUtils
import app.analytics.AdEvent
import app.prefs.PreferenceStoreImpl
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM

/**
 * Maps each home event to a view model call. Storage and intro actions also read or write
 * preferences.
 */
suspend fun handleHomeEvent(event: DeviceSyncSession, vm: HomeVM) {
    when (event) {
        is HomeActionEnabled -> {
            // A disabled event does nothing; only enabling reloads the items.
            if (event.enabled) {
                vm.reloadItems()
            }
        }

        is MediaPermissionRequired -> {
            vm.launchAction { vm.openMediaType(event.mediaType) }
        }

        HomeAction.ActionClicked -> {
            vm.launchAction { vm.onActionGranted() }
        }

        HomeAction.CloseClicked -> {
            vm.close()
        }

        HomeAction.StorageClicked -> {
            // Stored first: the non-ad branches run it right away, and the ad branch leaves it
            // stored.
            vm.pendingAction = { vm.openStorage() }
            if (vm.adConfig.isAdEnabled(AdPlacement.STORAGE, AdFormat.INTERSTITIAL)) {
                // Show the interstitial only once and only when it is ready.
                if (!(vm.storage as PreferenceStoreImpl).loadOrDefault(false, Boolean::class.java, "action_performed_storage") &&
                    AdUtils.isReady(vm.adLoader, AdSlot.STORAGE)
                ) {
                    // The display event is tracked before the ad is flagged for showing.
                    vm.trackAdEvent(AdEvent.DISPLAY)
                    vm.updateState { it.copy(showStorageAd = true) }
                } else {
                    vm.runPendingAction()
                }
            } else {
                vm.runPendingAction()
            }
        }

        // Saving false makes updateStorageState compute showStorageIntro as false from then on.
        HomeAction.IntroDismissed -> {
            (vm.storage as PreferenceStoreImpl).save(false, "StorageHomeScreenIntro")
            vm.updateState { it.copy(showStorageIntro = false) }
        }
    }
}
