/*
 * Routes one ConsentEvent to work on ConsentVM. Default launches AppLocale.Accepted. Init checks
 * location permissions in a coroutine on the view model's scope, then either prepares the
 * interstitial or launches AppLocale.Denied. Any ContentSlot calls clearEvents, and Check does
 * nothing. The dispatcher keeps no state of its own, so each instance handles the single event it
 * was built with.
 */
package app.consent3

import ad.AdModule
import ad.AdType
import app.launch.CoroutineLauncher
import app.load.LoadState
import app.scope.ViewModelScopes
import com.zalrozo.network.information.ui.ui.consent.ConsentVM

class ConsentEventDispatcher(
    private val action: ConsentEvent,
    private val viewModel: ConsentVM
) {

    fun dispatch() {

        val vm = viewModel

        when {

            action == PopupScreenProvider.Default -> {

                vm.launchAction(AppLocale.Accepted)
            }

            action == PopupScreenProvider.Init -> {

                fun initRoutine() {

                    val adExperimentStart = vm.adExperimentStart.value

                    val adManager = vm.adRepository

                    if (adExperimentStart) {

                        adManager.countInterstitialEvent(
                            AdModule.NETWORK
                        )
                    }

                    // Stored for later rather than run now; calling it builds ConsentAction with
                    // kind 3, which launches AppLocale.Continue.
                    vm.pendingAction = {
                        ConsentAction(
                        vm,
                        3
                    )() }

                    // The flag is read again here. LOAD is emitted only when the experiment is on
                    // and an interstitial is ready; otherwise the ad state is reset.
                    if (

                        vm.adExperimentStart.value
                        &&
                        adManager.isAdReady(
                            AdModule.NETWORK,
                            AdType.INTERSTITIAL
                        )

                    ) {

                        vm.emitAdState(
                            LoadState.LOAD
                        )

                    } else {

                        vm.resetAdState()
                    }
                }

                CoroutineLauncher.launch(ViewModelScopes.scopeOf(vm)) {

                    val permissionManager = vm.permissionManager

                    // Every location permission must be granted; a single missing one launches
                    // Denied and skips the ad setup entirely.
                    if (ConsentVM.locationPermissions.all { permissionManager.hasPermission(it) }) {

                        initRoutine()

                    } else {

                        vm.launchAction(
                            AppLocale.Denied
                        )
                    }
                }
            }

            action is ContentSlot -> {

                vm.clearEvents()
            }

            action == PopupScreenProvider.Check -> {
                // No action for this event
            }
        }
    }
}
