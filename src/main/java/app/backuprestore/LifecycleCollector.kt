/*
 * Collects a fragment's view-model flows while it is at least started. Navigation events drive the
 * fragment's nav controller, and load states preload or show an interstitial ad.
 */
package app.backuprestore

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDirections as l0_2
import adstate.LoadState
import androidx.lifecycle.repeatOnLifecycle
import app.navigation.CloseEvent
import app.navigation.Navigate
import androidx.navigation.fragment.findNavController
import com.zalrozo.beam.contactscleaner.ui.backuprestore.backupmenu.BackupAndRestoreContactsFragment
import kotlinx.coroutines.launch

suspend fun LifecycleCollector(fragment: BackupAndRestoreContactsFragment): Unit {
    // repeatOnLifecycle cancels both collectors when the fragment falls below STARTED and
    // relaunches them on restart. It suspends until the lifecycle is destroyed.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Each flow gets its own child coroutine, so one endless collect never blocks the other.
        launch {
            fragment.viewModel.events.collect { event ->
                when (event) {
                    is Navigate -> fragment.findNavController().navigate(event.destination as l0_2)
                    is CloseEvent -> fragment.findNavController().popBackStack()
                    else -> {}
                }
            }
        }
        launch {
            fragment.viewModel.uiStateFlow.collect { action ->
                // Only the second and sixth action kinds trigger an ad call.
                when (action) {
                    LoadState.LOAD -> fragment.preloadInterstitialAd()
                    LoadState.DISPLAY -> fragment.showInterstitialAd()
                    else -> {}
                }
            }
        }
    }
}
