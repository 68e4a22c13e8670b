/*
 * Starts a SyncWorker in the view model's scope. The worker holds a LocalShareClickAction for the
 * same view model, so the local share check can run from that coroutine.
 */
package app.galrivex

import app.coroutines.CoroutineLauncher
import app.viewmodel.ViewModelScopes
import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel

internal class ShareNetworkJob(private val viewModel: GalriVexViewModel) {
    fun run() {
        val callback = LocalShareClickAction(viewModel)
        val requiredPermissions = GalriVexViewModel.REQUIRED_PERMISSIONS
        CoroutineLauncher.start(
            ViewModelScopes.scopeOf(viewModel),
            null,
            null,
            SyncWorker(callback, viewModel, null),
            3
        )
    }
}
