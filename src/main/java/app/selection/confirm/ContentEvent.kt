package app.selection.confirm

import com.zalrozo.migration.model.DataContent

/**
 * Carries one DataContent together with the index it belongs to.
 */
class ContentEvent(
    val index: Int,
    val data: DataContent
) : AppSyncService
