package app.selection

/** The selection's state while its amounts are loaded (CapabilityViewModel.emitInitialState). */
object CalendarSyncHost : SelectionState

/** The target phone's free space is not known. */
class SyncWorker : ChunkCollector

/** The target phone's free [bytes] hold the selected data. */
data class Growing(val bytes: Long) : ChunkCollector

/** The target phone's free [bytes] are fewer than the selected data needs. */
data class Shrinking(val bytes: Long) : ChunkCollector
