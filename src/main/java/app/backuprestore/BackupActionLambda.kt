/*
 * Performs one backup-screen action chosen by type: 0 launches a close event, 1 only clears the
 * dialog, and any other value clears the dialog, blanks the pending action and requests a contacts
 * interstitial, emitting LOAD when one is available and resetting ad state otherwise.
 */
package app.backuprestore

import ad.AdModule
import ad.AdType
import adstate.LoadState
import app.navigation.CloseEvent
import com.zalrozo.beam.contactscleaner.ui.backuprestore.backupmenu.BackupAndRestoreViewModel

internal class BackupActionLambda(private val viewModel: BackupAndRestoreViewModel, private val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> viewModel.launchAction { CloseEvent }
            1 -> viewModel.updateState { copy(dialogConfiguration = null) }
            else -> {
                viewModel.updateState { copy(dialogConfiguration = null) }
                viewModel.pendingAction = {}

                // Show an interstitial first when one is due, otherwise run the pending action right away.
                val placement = AdModule.CONTACTS
                val adManager = viewModel.adRepository
                adManager.loadAd(placement, AdType.INTERSTITIAL)
                // Availability is checked right after the load request, so only an ad reported
                // available at this moment leads to LOAD.
                if (adManager.isAdAvailable(placement, AdType.INTERSTITIAL)) {
                    viewModel.emitAdState(LoadState.LOAD)
                } else {
                    viewModel.resetAdState()
                }
            }
        }
    }
}
