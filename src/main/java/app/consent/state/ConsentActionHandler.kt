/*
 * Turns one consent screen event into work on the view model. NAVIGATE goes to ROUTE_2, and an
 * idle state calls handleIdle. The shared ViewUtilsBase instance, which ConsentAction id 1 sends,
 * starts a coroutine in the view model's scope. That coroutine checks the media permission, may
 * load an interstitial ad, and then shows the ad or continues the flow. NO_OP does nothing.
 */
package app.consent.state

import ad.AdModule
import ad.AdType
import app.feature.OptionalModuleUtils
import app.ui.compose5.PermissionRouteFactory
import com.zalrozo.beam.clutterfly.presentation.consent.ConsentScreenViewModel
import coroutines.CoroutineLauncher
import loading.LoadState
import scopes.ViewModelScopes

/**
 * Receives consent screen events and translates them into calls on the ViewModel.
 */
class ConsentActionHandler(
    private val event: PermissionSettingsEvent,
    private val stringResource: ConsentScreenViewModel
) {
    suspend fun invokeSuspend() {
        val mapOptionalModuleUtils = OptionalModuleUtils.NAVIGATE
        when (val event = event) {
            // Events are matched by equality, so only the exact NAVIGATE and instance values take
            // these branches.
            mapOptionalModuleUtils ->
                stringResource.navigateTo(PermissionRouteFactory.ROUTE_2)

            ViewUtilsBase.instance -> {
                val viewModel = stringResource
                val scope = ViewModelScopes.scopeOf(viewModel)
                // The permission and ad work runs in the view model's scope, not in this suspend
                // call, so invokeSuspend returns before that work finishes.
                CoroutineLauncher.launch(scope, null, null) {
                    val permission = viewModel.permissionManager
                        .hasPermission(ConsentScreenViewModel.mediaPermission)
                    if (permission) {
                        val isLazyModeEnabled: Boolean = viewModel.lazyState.value
                        val adRepository = viewModel.adRepository
                        if (isLazyModeEnabled) {
                            adRepository.loadAd(AdModule.STORAGE, AdType.INTERSTITIAL)
                        }

                        // The action is stored before the decision below, so whichever path runs
                        // later can call it. ConsentAction id 4 falls to the else branch of
                        // invokeAction, which navigates to ROUTE_3.
                        viewModel.pendingAction = ConsentAction(viewModel, 4)::invokeAction
                        val lazyState: Boolean = viewModel.lazyState.value
                        // lazyState is read again here. The ad is shown only if lazy mode is on
                        // and an interstitial is already available; otherwise the flow continues
                        // at once.
                        if (lazyState && adRepository.isAdAvailable(
                                AdModule.STORAGE,
                                AdType.INTERSTITIAL
                            )
                        ) {
                            val mode = LoadState.LOAD
                            viewModel.setLoadState(mode)
                        } else {
                            viewModel.continueFlow()
                        }
                    } else {
                        // Without the media permission, the flow goes to ROUTE_1 instead.
                        val destination = PermissionRouteFactory.ROUTE_1
                        viewModel.navigateTo(destination)
                    }
                }
            }

            is ConsentIdleState ->
                stringResource.handleIdle()

            OptionalModuleUtils.NO_OP -> {
            }
        }
    }
}
