package app.backuprestore

import app.compose.AdPlacement
import ad.AdType
import ads.LoadState
import app.media.ui.MediaStateReducer
import app.ui.compose5.PermissionRouteFactory
import com.zalrozo.beam.contactscleaner.ui.backuprestore.backupmenu.BackupAndRestoreViewModel

/**
 * type picks the action: 0 launches a route, 1 only hides the dialog, and any other value hides it
 * and defers another route.
 */
internal class BackupActionLambda(private val viewModel: BackupAndRestoreViewModel, private val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> viewModel.launchAction(PermissionRouteFactory.ROUTE_22)
            1 -> viewModel.updateState(MediaStateReducer.hideDialog)
            else -> {
                viewModel.updateState(MediaStateReducer.hideDialog)
                // Set before the branch so the pending route is in place whichever path runs.
                viewModel.pendingAction = PermissionRouteFactory.ROUTE_23

                // Show an interstitial first when one is due, otherwise run the pending action right away.
                val placement = AdPlacement.CONTACTS
                val adManager = viewModel.adManager
                adManager.prepare(placement)
                if (adManager.canShow(placement, AdType.INTERSTITIAL)) {
                    viewModel.onAdEvent(LoadState.LOAD)
                } else {
                    viewModel.runPendingAction()
                }
            }
        }
    }
}
