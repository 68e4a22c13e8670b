package app.galrivex

import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel

/**
 * Observes connection events from repository.
 */
class ConnectionStateObserver(
    private val viewModel: GalriVexViewModel
) {

    /**
     * Suspends until the events flow completes or the caller is cancelled.
     */
    suspend fun observe(
    ) {
        viewModel.connectionRepository.events.collect(
            ConnectionStateCollector(
                viewModel
            )
        )
    }
}
