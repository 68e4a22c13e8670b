/*
 * Counts the rows of the Application table and marks the type-selection view model when any exist.
 * FlowUtils.asFlow gets the table name and the COUNT query. Each count it emits is checked: null
 * is read as 0, so only a count above zero calls updateState.
 */
package app.animation2

import androidx.room.RoomSQLiteQuery
import app.transfer2.AppRecordQuery
import app.flow.FlowUtils
import com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel
import kotlinx.coroutines.CoroutineScope
class ApplicationCountCollector(private val viewModel: TypeSelectionViewModel) {
    suspend fun collectCount(scope: CoroutineScope) {
        val dao = viewModel.applicationDao
        val query = RoomSQLiteQuery.acquire(argumentCount = 0, query = "SELECT COUNT(id) FROM Application")
        FlowUtils.asFlow(
            dao.database,
            arrayOf("Application"),
            AppRecordQuery(dao, query, 1)
        ).collect { count ->
            // Applications a transfer left to install: the type selection shows the pending-actions dialog.
            if ((count as Int? ?: 0) > 0) viewModel.updateState(UiStateUpdater(0, viewModel))
        }
    }
}
