/*
 * Adapts each value sent to it before passing it to downstreamCollector, with the conversion fixed
 * by mode at construction. Modes 0 and 1 turn a media entity list into a SortByDateAndSizeModel,
 * and mode 2 passes on only false booleans. Mode 3 flattens a nested flow into the downstream, and
 * any other mode drops nulls.
 */
package app.flow.collect

import app.ui.screens.ScreenComposables
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import media.model.SortByDateAndSizeModel

class MediaFlowTransformer(
    private val downstreamCollector: FlowCollector<Any?>,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0, 1 -> {
                // The cast checks only that the value is a List, so a wrong element type fails
                // later, when the section and sort helpers read the elements.
                val entities = value as List<MediaEntity>
                downstreamCollector.emit(
                    SortByDateAndSizeModel(
                        ScreenComposables.groupMediaBySection(entities),
                        ScreenComposables.sortMediaEntities(entities)
                    )
                )
            }

            2 -> {
                // Only false values are passed on
                val isActive = value as Boolean
                if (!isActive) downstreamCollector.emit(value)
            }

            3 -> {
                // Forwards every value of the inner flow
                val innerFlow = value as Flow<*>
                downstreamCollector.emitAll(innerFlow)
            }

            else -> {
                if (value != null) downstreamCollector.emit(value)
            }
        }
    }
}
