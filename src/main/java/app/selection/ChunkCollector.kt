package app.selection

/**
 * How the space free on the target phone compares with the selected data, as the selection
 * summaries ([SelectionSummary], [CapabilitySelectionData]) carry it.
 */
interface ChunkCollector
