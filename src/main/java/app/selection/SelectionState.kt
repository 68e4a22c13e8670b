package app.selection

/** One result that CapabilityViewModel publishes on its eventFlow: the app list, a summary, or the completed selection. */
sealed interface SelectionState
