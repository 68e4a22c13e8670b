/*
 * Holds string size and time totals, a target space state, and per-key size or count values.
 */
package app.selection

data class CapabilitySelectionData(
    val totalCapabilitySize: String,
    val totalEstimatedTime: String,
    val targetAvailableSpaceState: ChunkCollector,
    val sizeOrCountMap: LinkedHashMap<Any?, Any?>,
    val timeEstimation: Map<Any?, Any?> = emptyMap(),
)
