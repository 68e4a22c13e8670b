/*
 * Runs exportContent on the share graph, so a suspending caller can share the held DataContent
 * through the FileShareHandler and navigate with the given Navigator.
 */
package app.handler

import app.mainfragment.CallbackDispatcher
import app.navigation7.NavGraphs
import app.share2.FileShareHandler
import com.zalrozo.beam.share.presentation.history.HistoryViewModel
import com.zalrozo.migration.model.DataContent
import flows.exportContent
import navigator.Navigator

class ExportHistoryAction(
    private val exportSource: FileShareHandler,
    private val dataContent: DataContent,
    private val onComplete: Navigator,
    private val historyViewModel: HistoryViewModel
) {
    /**
     * Builds a new CallbackDispatcher on the history view model for each call and receives the
     * permission result through it.
     */
    suspend fun exportState() {
        exportContent(
            fileSharer = exportSource,
            shareGraphId = NavGraphs.shareGraph,
            dataContent = dataContent,
            navigator = onComplete,
            permissionGrantResult = CallbackDispatcher(
                historyViewModel, 18
            )
        )
    }
}
