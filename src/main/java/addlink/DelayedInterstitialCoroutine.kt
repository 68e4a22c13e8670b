/*
 * After a 1.5-second pause, pushes a fixed state update and asks the ad manager to prepare
 * bookmark ads. It then either signals an interstitial load or resets the ad state.
 */
package addlink

import ad.AdModule
import ad.AdType
import welvevan.AdManager
import adstate.LoadState
import app.receiver.waiting.UiStateUpdater
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.add_link.RequestType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedInterstitialCoroutine(private val model: AddLinkScreenViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(1500L)
        model.updateState(UiStateUpdater.INSTANCE)
        val module = AdModule.BOOKMARK
        val adManager: AdManager = model.adRepository
        adManager.prepareAds(module)
        // A load is signalled only when an interstitial is ready and the request adds a link;
        // editing resets the ad state.
        if (adManager.isAdReady(module, AdType.INTERSTITIAL) && model.requestType is RequestType.AddLink) {
            model.emitAdState(LoadState.LOAD)
            return
        }
        model.resetAdState()
    }
}
