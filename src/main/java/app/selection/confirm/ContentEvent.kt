package app.selection.confirm

import com.zalrozo.migration.model.DataContent

/**
 * Carries one DataContent together with the index it belongs to.
 */
class ContentEvent(
    val index: Int,
    val data: DataContent
) : AppSyncService {
    /** The screen's cancel: back to the selection. */
    object CancelEvent : AppSyncService

    /** The screen's confirm: the selection is saved and the screen goes on. */
    object FullyConfirmed : AppSyncService
}
