/*
 * Runs the continue flow: with contacts permission it may count an interstitial event, stores
 * navigation to AllGrantedState as pending, then either requests an ad load or resets the ad
 * state. Without permission it routes to the contacts permission screen instead.
 */
package app.screens

import ad.AdModule
import ad.AdType
import adstate.LoadState
import com.zalrozo.beam.contactscleaner.ui.consent.ConsentViewModel
import com.zalrozo.permission.api.model.PermissionType
import kotlinx.coroutines.CoroutineScope
import app.ui.compose5.PermissionRouteFactory

/**
 * Handles a consent screen event: continues when the contacts permission is
 * granted, optionally via an interstitial ad, else asks for the permission.
 */
class ConsentEventHandler(
    private val event: ConsentUiEvent,
    private val viewModel: ConsentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Every event other than ContinueClicked is ignored.
        if (event !is ContinueClicked) {
            return
        }

        val permissionRepo = viewModel.accessPermissionRepository
        val access = PermissionType.READ_CONTACT
        if (permissionRepo.hasPermission(access)) {
            val showInterstitial = viewModel.showInterstitialAd.value as Boolean
            val coordinator = viewModel.adCoordinator
            // The interstitial event is counted only when the flag is on, even if no ad turns out
            // to be ready.
            if (showInterstitial) {
                coordinator.countInterstitialEvent(AdModule.CONTACTS)
            }
            // Both ad branches below keep this pending action, which navigates to AllGrantedState
            // when invoked.
            viewModel.pendingNavigation =
                ConsentModelLambda(viewModel, 1)
            val ready = viewModel.showInterstitialAd.value as Boolean
            // LOAD is emitted only when the flag is on and an interstitial is ready; otherwise the
            // ad state is reset.
            if (ready && coordinator.isAdReady(AdModule.CONTACTS, AdType.INTERSTITIAL)) {
                viewModel.emitAdState(LoadState.LOAD)
            } else {
                viewModel.resetAdState()
            }
        } else {
            // No ad is counted or loaded on this path.
            viewModel.navigate(PermissionRouteFactory.CONTACTS_PERMISSION)
        }
    }
}
