/*
 * Suspend effect that starts a transfer for one chosen DataContent through FlowUtils.startTransfer
 * on the transfer navigation graph. The coroutine scope it receives is not used.
 */
package app.beam.selection

import app.navigation7.NavGraphs
import app.share2.FileShareHandler
import com.zalrozo.migration.model.DataContent
import flows.FlowUtils
import kotlinx.coroutines.CoroutineScope
import navigator.Navigator

class ContentSelectEffect(
    val `$sender`: FileShareHandler,
    val `$content`: DataContent,
    val `$navigator`: Navigator
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FlowUtils.startTransfer(`$sender`, NavGraphs.transferGraph, `$content`, `$navigator`, null)
    }
}
