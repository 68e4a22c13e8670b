/*
 * Emits a mediation status into the owner's statusState, based on which adapters report SUCCESS.
 * An empty adapter map gives FAILED. With initialCheck set, one started adapter is enough for
 * SUCCESS.
 */
package adinit

import ad.AdNetwork
import adstate.AdapterStatus
import ads.fullscreen.BaseAdManager
import app.mediation.InitStatus
import app.mediation.MediationInitializationInfo
import app.share.ui.CoroutineScopes

internal class InitStatusLambda(
    private val owner: AdNetworkInitializer,
    private val initialCheck: Boolean,
) {
    suspend operator fun invoke() {
        if (owner.adAdapters.isEmpty()) {
            owner.statusState.emit(
                MediationInitializationInfo(InitStatus.FAILED, "Not Ad Adapters found", false)
            )
            return
        }
        val adapters = owner.adAdapters
        val successfulAdapters = LinkedHashMap<AdNetwork, BaseAdManager>()
        for ((name, adapter) in adapters) {
            if (adapter.adapterStatus == AdapterStatus.SUCCESS) {
                successfulAdapters[name] = adapter
            }
        }
        val atLeastOne = MediationInitializationInfo(
            InitStatus.SUCCESS,
            "At least one network is initialized",
            !initialCheck,
        )
        if (initialCheck && successfulAdapters.isNotEmpty()) {
            owner.statusState.emit(atLeastOne)
            return
        }
        // With initialCheck true this is reached only when no adapter succeeded, and 0 never
        // equals the size of a nonempty map. So the branch runs only for initialCheck false, and
        // it emits reInitialization true. Partial success emits nothing here.
        if (successfulAdapters.size == adapters.size) {
            owner.statusState.emit(
                MediationInitializationInfo(
                    atLeastOne.status,
                    "All networks Initialized",
                    atLeastOne.reInitialization,
                )
            )
            CoroutineScopes.c(owner.scope, null)
        }
    }
}
