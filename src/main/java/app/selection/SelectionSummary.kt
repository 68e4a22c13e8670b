/*
 * Selection state holding a formatted size, estimated time and space state.
 */
package app.selection

class SelectionSummary(
    val selectionSize: String,
    val estimatedTime: String,
    val targetAvailableSpaceState: ChunkCollector,
) : SelectionState
