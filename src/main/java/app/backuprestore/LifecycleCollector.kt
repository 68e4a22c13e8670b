package app.backuprestore

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDirections as l0_2
import app.flow.collectIn
import app.lifecycle.collectWhen
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.util.findNavController
import com.zalrozo.beam.contactscleaner.ui.backuprestore.backupmenu.BackupAndRestoreContactsFragment
import kotlinx.coroutines.launch

suspend fun LifecycleCollector(fragment: BackupAndRestoreContactsFragment): Unit {
    fragment.collectWhen(Lifecycle.State.STARTED) {
        // Each collector gets its own coroutine, so a slow navigation event never stalls ad
        // actions, and vice versa.
        launch {
            fragment.viewModel.events.collectIn { event ->
                when (event) {
                    is Navigate -> findNavController(fragment).t(event.destination as l0_2)
                    is CloseEvent -> findNavController(fragment).w()
                }
            }
        }
        launch {
            // Matching on ordinal ties behaviour to enum declaration order; reordering the enum
            // changes which actions trigger ads.
            fragment.viewModel.uiStateAction.collectIn { action ->
                // Only the second and sixth action kinds trigger an ad call.
                when (action.ordinal) {
                    1 -> fragment.preloadInterstitialAd()
                    5 -> fragment.showInterstitialAd()
                }
            }
        }
    }
}
