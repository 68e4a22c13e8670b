/*
 * Selection state carrying the finished totals, time estimate and space state.
 */
package app.selection

data class Completed(
    val capabilitySelectionData: CapabilitySelectionData,
) : SelectionState
