/*
 * Shares one DataContent through FlowUtils.shareContent, passing the handler and navigator along
 * with the transfer nav graph and no parent handle. run suspends for as long as that call does.
 */
package app.beam.selection

import app.navigation7.NavGraphs
import app.share2.FileShareHandler
import com.zalrozo.migration.model.DataContent
import sharing.FlowUtils
import routing.Navigator

class ShareContentJob(
    private val handler: FileShareHandler,

    private val content: DataContent,
    private val navigator: Navigator

){
     suspend fun run() {
        FlowUtils.shareContent(
            handler =  handler,
            outputGraph = NavGraphs.transferGraph,
            content = content,
            parentHandle = null,
            navigator = navigator,
        )
    }
}
