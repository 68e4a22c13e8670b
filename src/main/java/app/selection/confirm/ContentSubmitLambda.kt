/*
 * Shares one DataContent by handing it to FlowUtils.shareContent with the file-share repository,
 * the transfer navigation graph and the navigator. The last argument is passed as null.
 */
package app.selection.confirm

import app.flow.FlowUtils
import app.navigation7.NavGraphs
import app.navigator.Navigator
import app.share2.FileShareHandler
import com.zalrozo.migration.model.DataContent
import kotlinx.coroutines.CoroutineScope
class ContentSubmitLambda(
    private val repository: FileShareHandler,
    private val content: DataContent,
    private val navigator: Navigator
) {
    suspend fun CoroutineScope.submit() {
        FlowUtils.shareContent(
            repository,
            NavGraphs.transferGraph,
            content,
            navigator,
            null
        )
    }
}
