package app.galrivex

import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The local Wi-Fi share's permission feature (LaunchPermissionFeature): ShareNetworkJob. */
internal fun runPermissionFeature(model: GalriVexViewModel) = ShareNetworkJob(model).run()

/**
 * ShareNetworkJob's coroutine: the share's permission check (PermissionGate), which runs [callback]
 * (the local share click) when all are granted and opens the permission screen otherwise.
 */
internal class SyncWorker(
    private val callback: () -> Unit,
    private val viewModel: GalriVexViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = PermissionGate(viewModel, callback).check()
}
