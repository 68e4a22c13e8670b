package app.media.data

import app.flow.collect.MediaFlowTransformer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow of [upstream]'s media rows as MediaFlowTransformer maps them in [mode] (1: the date
 * sections and the size order of the rows, as the media list's WhatsApp query reads them).
 */
class MediaFlowMapper(private val upstream: Flow<*>, private val mode: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(MediaFlowTransformer(collector, mode))
    }
}
