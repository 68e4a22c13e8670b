package app.transfer3

import app.format.units.Capability

/** The receiver is analysing what arrived for [capability]. */
data class AnalyzingUiState(val capability: Capability) : ChunkCollector()
