/*
 * Invoking this calls FlowUtils.openContent with the file share handler, the share navigation
 * graph, the content and the navigator, plus a HomeFunctionReference callback on the same view
 * model.
 */
package app.zenbetia

import com.zalrozo.beam.share.presentation.home.BeamHomeScreenViewModel
import com.zalrozo.migration.model.DataContent
import app.share2.FileShareHandler
import flows.FlowUtils
import app.navigation7.NavGraphs
import kotlinx.coroutines.CoroutineScope
import navigator.Navigator

class ApplicationClickCoroutine(
    private val fileShareHandler: FileShareHandler,
    private val content: DataContent,
    private val navigator: Navigator,
    private val viewModel: BeamHomeScreenViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        FlowUtils.openContent(
            fileShareHandler,
            NavGraphs.shareGraph,
            content,
            navigator,
            HomeFunctionReference(viewModel, 1),
        )
    }
}
