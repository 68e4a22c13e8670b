/*
 * Routes each home event to HomeVM. An enabled flag reloads items, a permission event opens its
 * media type, and the option actions grant, close, open storage, or turn off the intro. Opening
 * storage first parks the action in pendingAction, so either the ad path or the direct path runs
 * the same work.
 */
package app.home2

import ad.AdModule as AdPlacement
import ad.AdModule as AdSlot
import ad.AdType as AdFormat
import adstate.LoadState as AdEvent
import app.prefs.PreferenceStoreImpl
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM

/** HomeVM's handler of the home's events (HomeVM.handleEvent): each through [handleHomeEvent]. */
class HomeActionHandler(private val vm: HomeVM) {
    suspend operator fun invoke(event: DeviceSyncSession) = handleHomeEvent(event, vm)
}

suspend fun handleHomeEvent(event: DeviceSyncSession, vm: HomeVM) {
    when (event) {
        is HomeActionEnabled -> {
            // A disabled event changes nothing.
            if (event.enabled) {
                vm.reloadItems()
            }
        }

        is MediaPermissionRequired -> {
            vm.launchAction(function = { vm.openMediaType(event.mediaType) })
        }

        HomeAction.optionA -> {
            vm.launchAction(function = { vm.onActionGranted() })
        }

        HomeAction.optionB -> {
            vm.close()
        }

        HomeAction.optionD -> {
            // This is set before any branch so that runPendingAction, or the interstitial's end,
            // finds the storage opening waiting.
            vm.pendingAction = { vm.openStorage() }
            if (vm.adConfig.isAdEnabled(AdPlacement.STORAGE, AdFormat.INTERSTITIAL)) {
                // Show the interstitial only once and only when it is ready.
                if (!(vm.storage as PreferenceStoreImpl).loadOrDefault(false, Boolean::class.java, "action_performed_storage")!! &&
                    vm.adConfig.isAdReady(AdSlot.STORAGE, AdFormat.INTERSTITIAL)
                ) {
                    // The interstitial shows on DISPLAY; its close or failure runs the pending action.
                    vm.emitAdState(AdEvent.DISPLAY)
                } else {
                    // Reached when the flag is already true or the ad is not ready, so storage
                    // opens without an ad.
                    vm.runPendingAction()
                }
            } else {
                vm.runPendingAction()
            }
        }

        // Saving false under this key makes HomeScreenProvider.updateStorageState compute the
        // intro as false from then on, because it reads the same key.
        HomeAction.optionC -> {
            (vm.storage as PreferenceStoreImpl).save(false, "StorageHomeScreenIntro")
            vm.updateState { HomeUiState.`copy$default`(this, 0, false, false, false, false, false, false, 0x6F) }
        }
    }
}
