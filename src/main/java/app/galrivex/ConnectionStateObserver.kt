/*
 * Feeds the repository's connection events into a new ConnectionStateCollector bound to the same
 * view model; observe suspends while the flow is being collected.
 */
package app.galrivex

import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel

/**
 * Observes connection events from repository.
 */
internal class ConnectionStateObserver(
    private val viewModel: GalriVexViewModel
) {

    suspend fun observe(
    ) {
        viewModel.connectionRepo.events.collect(
            ConnectionStateCollector(
                viewModel
            )
        )
    }
}
